/*
 * Holds a text field's layout and its dropdown view, and mirrors the popup's open state onto the
 * layout's end icon.
 */
package endicon;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The dropdown end icon of an exposed dropdown menu (Material's DropdownMenuEndIconDelegate,
 * package-private there): the icon is checked while the popup shows.
 */
public class DropdownIconDelegate {
    public final TextInputLayout textInputLayout;
    public final AutoCompleteTextView autoCompleteView;
    /**
     * Open state of the popup; setChecked does not change it, so it has to be set separately.
     */
    public boolean popupShowing;

    public DropdownIconDelegate(TextInputLayout textInputLayout, AutoCompleteTextView autoCompleteView) {
        this.textInputLayout = textInputLayout;
        this.autoCompleteView = autoCompleteView;
    }

    /**
     * Maps checked straight to the layout's end-icon activated state.
     */
    public void setChecked(boolean checked) {
        textInputLayout.setEndIconActivated(checked);
    }
}
