/*
 * Saved view state that adds a single checked flag to the superclass state, written to and read
 * from a Parcel.
 */
package app.button.shape;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.ButtonSavedStateCreator;

import androidx.customview.view.AbsSavedState;

public final class ButtonSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ButtonSavedState> CREATOR = new ButtonSavedStateCreator(6);
    public boolean checked;

    public ButtonSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public ButtonSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            classLoader = ButtonSavedState.class.getClassLoader();
        }
        // Read after the superclass state, matching the write order below; 1 means checked and any
        // other value unchecked.
        checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        // Written as 1 or 0 after the superclass state.
        parcel.writeInt(checked ? 1 : 0);
    }
}
