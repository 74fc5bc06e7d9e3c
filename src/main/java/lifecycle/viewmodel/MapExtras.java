/*
 * Base for creation extras, holding values in a map that keeps insertion order.
 */
package lifecycle.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The extras handed to a view model factory (lifecycle's CreationExtras, whose map is internal to
 * the library): values by key in map.
 */
public abstract class MapExtras {
    public final Map map = new LinkedHashMap();
}
