/*
 * Marker subtype of Quirk that declares no members of its own.
 */
package device.quirks;

import compat.Quirk;

public interface CompatRule extends Quirk { }
