// Stand-in for CameraX's MutableOptionsBundle (CameraX is not served).
package x;

import java.util.LinkedHashMap;

public class MutableOptionsBundle extends OptionsBundle {
    public MutableOptionsBundle() {
        // Options keep insertion order; CameraX's bundle sorts them by option id.
        super(new LinkedHashMap<>());
    }

    public void insertOption(Object option, Object value) {
        options.put(option, value);
    }
}
