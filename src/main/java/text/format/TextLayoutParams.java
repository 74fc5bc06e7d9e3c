/*
 * Snapshots the paint, direction heuristic, break strategy and hyphenation frequency of a
 * PrecomputedText.Params so that two configurations can be compared, hashed and logged. equals
 * compares the paint attribute by attribute rather than by identity, and hashCode covers a subset
 * of those same attributes.
 */
package text.format;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

/**
 * Configuration for text layout, copied from a {@link PrecomputedText.Params}.
 */
public final class TextLayoutParams
{
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    /**
     * Reads the four values from params once, and params itself is not kept.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) { return true; }

        if (!(o instanceof TextLayoutParams)) { return false; }

        TextLayoutParams other = (TextLayoutParams) o;
        // A difference in break strategy, hyphenation, size, scale, skew, letter spacing, font
        // feature settings (null-safe via TextUtils.equals), flags, elegant height, locale list or
        // typeface makes them unequal. Two null typefaces count as equal.
        if (this.breakStrategy != other.breakStrategy ||
            this.hyphenationFrequency != other.hyphenationFrequency ||
            this.textPaint.getTextSize() != other.textPaint.getTextSize() ||
            this.textPaint.getTextScaleX() != other.textPaint.getTextScaleX() ||
            this.textPaint.getTextSkewX() != other.textPaint.getTextSkewX() ||
            this.textPaint.getLetterSpacing() != other.textPaint.getLetterSpacing() ||
            !TextUtils.equals(this.textPaint.getFontFeatureSettings(),
                              other.textPaint.getFontFeatureSettings()) ||
            this.textPaint.getFlags() != other.textPaint.getFlags() ||
            this.textPaint.isElegantTextHeight() != other.textPaint.isElegantTextHeight() ||
            !this.textPaint.getTextLocales().equals(other.textPaint.getTextLocales()) ||
            (this.textPaint.getTypeface() == null ?
             other.textPaint.getTypeface() != null :
             !this.textPaint.getTypeface().equals(other.textPaint.getTypeface())))
        {
            return false;
        }

        // Direction heuristics are compared by identity, so only the same instance matches.
        return this.textDirection == other.textDirection;
    }

    @Override
    public int hashCode()
    {
        // Leaves out font feature settings, which equals does compare. Equal objects still hash
        // alike, but configurations that differ only in those settings collide.
        return ObjectsCompat.hash(new Object[] {
                              this.textPaint.getTextSize(),
                              this.textPaint.getTextScaleX(),
                              this.textPaint.getTextSkewX(),
                              this.textPaint.getLetterSpacing(),
                              this.textPaint.getFlags(),
                              this.textPaint.getTextLocales(),
                              this.textPaint.getTypeface(),
                              this.textPaint.isElegantTextHeight(),
                              this.textDirection,
                              this.breakStrategy,
                              this.hyphenationFrequency});
    }

    @Override
    public String toString()
    {
        // Prints font variation settings, which equals does not compare, and leaves out font
        // feature settings.
        return "{" + "textSize=" + this.textPaint.getTextSize() + ", textScaleX=" +
               this.textPaint.getTextScaleX() + ", textSkewX=" + this.textPaint.getTextSkewX() +
               ", letterSpacing=" + this.textPaint.getLetterSpacing() +
               ", elegantTextHeight=" + this.textPaint.isElegantTextHeight() +
               ", textLocale=" + this.textPaint.getTextLocales() +
               ", typeface=" + this.textPaint.getTypeface() +
               ", variationSettings=" + this.textPaint.getFontVariationSettings() +
               ", textDir=" + this.textDirection + ", breakStrategy=" + this.breakStrategy +
               ", hyphenationFrequency=" + this.hyphenationFrequency + "}";
    }
}
