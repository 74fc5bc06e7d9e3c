/*
 * Recreates a ButtonSavedState from a parcel whatever kind was passed, because kind is stored but
 * never read.
 */
package androidx.appcompat.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.button.shape.ButtonSavedState;

/**
 * A Parcelable creator that R8 merged for several saved states; kind 6 makes MaterialButton's
 * (ButtonSavedState), the only kind this app builds.
 */
public final class ButtonSavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ButtonSavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new ButtonSavedState(parcel, classLoader);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The one-argument form passes a null loader, while the two-argument form forwards the
        // loader its caller supplies.
        return new ButtonSavedState(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a ButtonSavedState[] so callers receive the concrete element type behind the
        // Object[] signature.
        return new ButtonSavedState[size];
    }
}
