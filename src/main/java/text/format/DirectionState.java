/*
 * Walks a text backwards by code point and reports each one's bidi directionality. A lookup table
 * serves chars below U+0700, and the Character class serves the rest.
 */
package text.format;

/**
 * Scanning state of BidiFormatter over one text (androidx.core BidiFormatter's
 * DirectionalityEstimator, which is private there): the text, its length, the position and the
 * last char read.
 */
public final class DirectionState {
    // Directionality of every char below U+0700, looked up instead of Character.getDirectionality.
    public static final byte[] DIRECTION_TABLE = new byte[0x700];

    static {
        // Filled once when the class loads, indexed directly by char values 0 to 0x6FF.
        for (int i = 0; i < 0x700; i++) {
            DIRECTION_TABLE[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int pos;
    public char ch;

    public DirectionState(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    // Steps back one code point and returns its directionality.
    public final byte previousType() {
        // pos must be above 0, or charAt throws; afterwards ch holds the last char read, which for
        // a pair is its low surrogate.
        ch = text.charAt(pos - 1);
        if (Character.isLowSurrogate(ch)) {
            int codePoint = Character.codePointBefore(text, pos);
            // A full pair moves pos back 2; a low surrogate with no high one before it counts as
            // its own code point and moves pos back 1.
            pos -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        pos--;
        return ch < 0x700 ? DIRECTION_TABLE[ch] : Character.getDirectionality(ch);
    }
}
