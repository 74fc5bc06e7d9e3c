/*
 * Builds the device quirk list once, when the class is first loaded, from the Build brand and
 * model strings. The device-specific quirk, when it applies, is added ahead of the default quirk,
 * which every device gets.
 */
package device.quirks;

import android.os.Build;

import compat.Quirk;
import registry.QuirkList;

import java.util.ArrayList;
import java.util.List;

/** Rules for compatibility specific to the device models. */
public abstract class CompatRules
{
    /** The list which has compatibility rules. */
    public static final QuirkList quirks;

    static {
        List<Quirk> list = new ArrayList<>();

        // Brand and model must both match, and case is ignored in each.
        boolean isHuRL = "HUAWEI".equalsIgnoreCase(Build.BRAND)
                         && "SNE-LX1".equalsIgnoreCase(Build.MODEL);
        boolean isHoRL = "HONOR".equalsIgnoreCase(Build.BRAND)
                         && "STK-LX1".equalsIgnoreCase(Build.MODEL);
        if (isHuRL || isHoRL) {
            list.add(new HuaweiHonorQuirk());
        }

        list.add(new DefaultQuirk());
        quirks = new QuirkList(list, 1);
    }
}
