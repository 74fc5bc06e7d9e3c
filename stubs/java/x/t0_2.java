// Stand-in for CameraX's OptionsBundle (CameraX is not served): options by key.
package x;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class t0_2 {
    public final Map<Object, Object> options;

    public t0_2(Map<Object, Object> options) {
        this.options = options;
    }

    // OptionsBundle.from: a copy that later changes to the source do not reach.
    public static t0_2 g(t0_2 source) {
        return new t0_2(Collections.unmodifiableMap(new LinkedHashMap<>(source.options)));
    }
}
