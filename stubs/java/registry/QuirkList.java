// Stand-in for CameraX's Quirks (CameraX is not served): the quirks loaded for this device.
package registry;

import compat.Quirk;

import java.util.ArrayList;
import java.util.List;

public class QuirkList {
    public final int kind;
    public final List<Quirk> quirks;

    public QuirkList(List<Quirk> quirks, int kind) {
        this.kind = kind;
        this.quirks = new ArrayList<>(quirks);
    }
}
