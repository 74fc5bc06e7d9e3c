package device.quirks;

import compat.Quirk;

/**
 * Quirk for the Huawei SNE-LX1 and Honor STK-LX1 devices.
 */
public final class HuaweiHonorQuirk implements Quirk { }
