/*
 * Runnable that passes a completer to Camera2Control.updateOptions on the control's executor. Both
 * kind branches make the same call, so kind has no effect on what run does.
 */
package camera.capture.options;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public final class CaptureOptionsUpdate
implements Runnable {
    public final int kind;
    public final Camera2Control owner;
    public final Completer options;

    public CaptureOptionsUpdate(Camera2Control control, Completer completer, int kind) {
        this.kind = kind;
        this.owner = control;
        this.options = completer;
    }

    /**
     * Because this runs as an executor task, completers are swapped, and earlier ones failed, in
     * the order that executor runs its tasks.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        Completer completer = this.options;
        Camera2Control control = this.owner;
        switch (kind) {
            default: {
                control.updateOptions(completer);
                return;
            }
            case 0: 
        }
        control.updateOptions(completer);
    }
}
