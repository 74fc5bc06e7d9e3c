/*
 * Wraps a text field's layout so the clear-text icon can be shown or hidden through it.
 */
package endicon;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The clear-text end icon of a text field (Material's ClearTextEndIconDelegate, package-private
 * there): setIconVisible shows or hides it.
 */
public class EndIconDelegate {
    public final TextInputLayout textInputLayout;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /**
     * Passes the flag straight to setEndIconVisible; no state is kept here.
     */
    public void setIconVisible(boolean visible) {
        textInputLayout.setEndIconVisible(visible);
    }
}
