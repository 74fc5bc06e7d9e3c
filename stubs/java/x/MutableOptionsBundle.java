// Stand-in for CameraX's MutableOptionsBundle (CameraX is not served).
package x;

import java.util.LinkedHashMap;

public class MutableOptionsBundle extends t0_2 {
    public MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    // insertOption
    public void l(Object option, Object value) {
        options.put(option, value);
    }
}
