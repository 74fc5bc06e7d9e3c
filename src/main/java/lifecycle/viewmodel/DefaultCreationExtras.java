/*
 * Extras map that starts as a copy of another extras map's entries, or of the shared empty
 * instance when none is given.
 */
package lifecycle.viewmodel;

import androidx.annotation.NonNull;

public final class DefaultCreationExtras extends MapExtras {
    public DefaultCreationExtras() {
        this(EmptyExtras.INSTANCE);
    }

    public DefaultCreationExtras(@NonNull MapExtras initialExtras) {
        map.putAll(initialExtras.map);
    }
}
