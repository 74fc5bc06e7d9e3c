/*
 * Groups string keys into sets by name: addKey makes a HashSet the first time a name is seen, adds
 * the key (a duplicate is ignored) and returns this holder so calls can chain.
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * A map holder that the shrinker merged (it is no lifecycle class): the StartupController keeps
 * each mode's download state in it, and the analytics status logging collects preference keys
 * per preference file with addKey(prefName, key).
 */
public final class MapHolder {
    public final int kind;
    public final HashMap map = new HashMap();

    public MapHolder(int kind) {
        this.kind = kind;
    }

    public final MapHolder addKey(String prefName, String key) {
        ((Set) map.computeIfAbsent(prefName, name -> new HashSet())).add(key);
        return this;
    }
}
