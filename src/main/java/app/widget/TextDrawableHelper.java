/*
 * Sets TextStateHelper.updateNeeded when a font arrives asynchronously or cannot be retrieved.
 * Nothing here ever clears the flag again.
 */
package app.widget;

import android.graphics.Typeface;

import app.chips.TextStateHelper;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Font callback of TextStateHelper (Material TextDrawableHelper's anonymous font callback, which R8
 * merged into a class that takes a kind). A font that arrives late, or fails, marks the text for
 * measuring again.
 */
public final class TextDrawableHelper extends TextAppearanceFontCallback {
    /**
     * kind is stored but never read by either callback.
     */
    public final int kind;
    public final TextStateHelper helper;

    public TextDrawableHelper(int kind, TextStateHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font resolved synchronously is already in the measured text.
        if (!fontResolvedSynchronously) {
            helper.updateNeeded = true;
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // A failure sets the same flag as a late font, and the reason code is not looked at.
        helper.updateNeeded = true;
    }
}
