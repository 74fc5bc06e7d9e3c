// Stand-in for CameraX's OptionsBundle (CameraX is not served): options by key.
package x;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class OptionsBundle {
    public final Map<Object, Object> options;

    public OptionsBundle(Map<Object, Object> options) {
        this.options = options;
    }

    // A copy that later changes to the source do not reach.
    public static OptionsBundle from(OptionsBundle source) {
        // Insertion order is kept; CameraX sorts options by id.
        return new OptionsBundle(Collections.unmodifiableMap(new LinkedHashMap<>(source.options)));
    }
}
