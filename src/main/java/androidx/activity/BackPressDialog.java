/*
 * A plain Dialog subclass whose static helper lets a dispatcher run the built-in back behavior of
 * a given dialog.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that sends back presses through a dispatcher (the activity library's ComponentDialog,
 * newer than the activity version this build has). onBackPressedFallback is the dispatcher's
 * fallback: the dialog's own back handling, which cancels it when it is cancelable.
 */
public class BackPressDialog extends Dialog {
    public BackPressDialog(Context context) {
        super(context);
    }

    /**
     * A null dialog throws NullPointerException here.
     */
    public static void onBackPressedFallback(BackPressDialog dialog) {
        dialog.onBackPressed();
    }
}
