/*
 * Captures device details when built: model, release and incremental versions, language, and the
 * SIM operator code split into its first three digits and the rest. Also reports how many images
 * an attached reader can still hand out.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import core.ImageReaderHolder;

import impl.ImageReaderProxy;

import java.io.Serializable;

import threads.Threads;

import androidx.core.util.Preconditions;

public final class DeviceInfo {
    public static volatile DeviceInfo instance;
    public Object model;
    public Object mccMnc;
    public Object simOperatorName;
    public final Serializable language;
    public Object incrementalVersion;
    public final Serializable releaseVersion;
    // The reader whose free images getAvailableImageCount counts; null until one is set.
    public ImageReaderHolder imageReaderHolder;

    public DeviceInfo(Context context) {
        // Both stay empty unless the SIM is ready and its operator code has at least three
        // characters.
        this.mccMnc = "";
        this.simOperatorName = "";
        this.language = context.getResources().getConfiguration().locale.getLanguage();
        this.releaseVersion = Build.VERSION.RELEASE;
        this.model = Build.MODEL;
        this.incrementalVersion = Build.VERSION.INCREMENTAL;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null && simOperator.length() >= 3) {
                // The first three characters become mccMnc and the rest simOperatorName, e.g.
                // "123456" gives "123" and "456".
                this.mccMnc = simOperator.substring(0, 3);
                this.simOperatorName = simOperator.substring(3);
            }
        }
    }

    // Number of images that can still be taken from the reader
    public final int getAvailableImageCount() {
        Threads.checkMainThread();
        // Throws IllegalStateException when no holder has been set.
        Preconditions.checkState(this.imageReaderHolder != null, "The ImageReader is not initialized.");
        ImageReaderHolder holder = this.imageReaderHolder;
        // Reads the maximum and the outstanding count under the holder's lock, so both come from
        // the same moment; e.g. a maximum of 4 with 1 outstanding gives 3.
        synchronized (holder.lock) {
            return ((ImageReaderProxy) holder.reader).getMaxImages() - holder.outstandingImages;
        }
    }
}
