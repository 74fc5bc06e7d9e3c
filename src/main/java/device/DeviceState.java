/*
 * Reads four device flags once, when the class loads, from Java system properties. A missing
 * property falls back to its default.
 */
package device;

/**
 * What kind of device this is, read once at start. The values come from Java system properties
 * (arzone.device.*), with a plain phone's answers as defaults.
 */
public final class DeviceState {
    // A foldable's main screen: the panel and app bar use the tablet layouts.
    public static final boolean isFoldable = Boolean.parseBoolean(System.getProperty("arzone.device.foldable", "false"));
    // Live sticker runs inside the camera app instead of its own app.
    public static final boolean useCameraSticker = Boolean.parseBoolean(System.getProperty("arzone.device.cameraSticker", "false"));
    /**
     * Unlike the other flags, this one defaults to true. Any value other than "true", ignoring
     * case, turns it off.
     */
    public static final boolean liveStickerSupported = Boolean.parseBoolean(System.getProperty("arzone.device.liveSticker", "true"));
    // A restricted phone model that does not count as a phone for the app.
    public static final boolean isRestricted = Boolean.parseBoolean(System.getProperty("arzone.device.restricted", "false"));

    /**
     * Not instantiable; only the static fields are meant to be used.
     */
    private DeviceState() {
    }
}
