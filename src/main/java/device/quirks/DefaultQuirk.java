package device.quirks;

import compat.Quirk;

/** Quirk that is registered on every device. */
public final class DefaultQuirk implements Quirk { }
