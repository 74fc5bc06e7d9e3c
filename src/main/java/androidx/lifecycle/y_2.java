package androidx.lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A map holder that the shrinker merged (it is no lifecycle class): the StartupController keeps
 * each mode's download state in it, and the analytics status logging collects preference keys
 * per preference file with a(prefName, key).
 */
public final class y_2 {
    public final int kind;
    public final HashMap a = new HashMap();

    public y_2(int kind) {
        this.kind = kind;
    }

    public final y_2 a(String prefName, String key) {
        ((Set) a.computeIfAbsent(prefName, name -> new HashSet())).add(key);
        return this;
    }
}
