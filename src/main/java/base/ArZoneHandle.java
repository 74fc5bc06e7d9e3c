package base;

import android.os.Parcelable;

/** A handle on the main screen (ARZone), handed to its fragments and listeners in a Bundle ("tagARZone"). */
public interface ArZoneHandle extends Parcelable {
}
