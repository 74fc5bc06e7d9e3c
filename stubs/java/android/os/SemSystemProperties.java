/*
 * Stand-in for the Samsung framework's android.os.SemSystemProperties (device properties that
 * standard Android does not expose). Each value comes from the Java system property of the same
 * name, e.g. -Dro.build.version.oneui=60100; unset, it is what a plain (non-Samsung) device has:
 * no One UI version (0) and no sales, country or ISO code ("").
 */
package android.os;

public final class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static int getInt(String key, int def) {
        return Integer.getInteger(key, def);
    }

    public static String getCountryCode() {
        return System.getProperty("ro.csc.country_code", "");
    }

    public static String getCountryIso() {
        return System.getProperty("ro.csc.countryiso_code", "");
    }

    public static String getSalesCode() {
        return System.getProperty("ro.csc.sales_code", "");
    }
}
