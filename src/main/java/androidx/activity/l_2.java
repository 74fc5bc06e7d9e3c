package androidx.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that sends back presses through a dispatcher (the activity library's ComponentDialog,
 * newer than the activity version this build has). a is the dispatcher's fallback: the dialog's
 * own back handling, which cancels it when it is cancelable.
 */
public class l_2 extends Dialog {
    public l_2(Context context) {
        super(context);
    }

    public static void a(l_2 dialog) {
        dialog.onBackPressed();
    }
}
