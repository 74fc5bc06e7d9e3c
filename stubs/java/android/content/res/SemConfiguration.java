/*
 * Stand-in for Samsung's Configuration.semDisplayDeviceType (which display the configuration is
 * for; 5 is a foldable's cover screen). Standard Android has no such field: the value comes from
 * the Java system property sem.display_device_type, 0 (the main display) on a plain device.
 */
package android.content.res;

public final class SemConfiguration {
    private SemConfiguration() {
    }

    public static int getDisplayDeviceType(Configuration configuration) {
        return Integer.getInteger("sem.display_device_type", 0);
    }
}
