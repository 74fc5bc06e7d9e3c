/*
 * Rebuilds ArZoneHandle values for the Parcelable machinery; kind is stored but no method reads
 * it.
 */
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import base.ArZoneHandle;

/**
 * Parcelable.Creator of the main screen's handle (kind 26). ARZone writes nothing into a parcel,
 * so a handle read back from one is null: only a live Bundle carries the activity itself.
 */
public final class ArZoneHandleCreator implements Parcelable.Creator<ArZoneHandle> {
    public final int kind;

    public ArZoneHandleCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final ArZoneHandle createFromParcel(Parcel parcel) {
        // The parcel is not read, so its read position does not advance.
        return null;
    }

    @Override
    public final ArZoneHandle[] newArray(int size) {
        // The new array's slots start null, the same value createFromParcel returns.
        return new ArZoneHandle[size];
    }
}
