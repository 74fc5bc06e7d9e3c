/*
 * Resolver that, once handed a completer, posts a CaptureOptionsUpdate to the control's executor
 * and returns a label for the future. Kind 0 posts update kind 1 with the clear label. Any other
 * kind posts update kind 0 with the add label.
 */
package camera.capture.options;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;

public final class CaptureOptionsTask
implements Resolver {
    public final int kind;
    public final Camera2Control owner;

    public CaptureOptionsTask(Camera2Control control, int kind) {
        this.kind = kind;
        this.owner = control;
    }

    @Override
    public final String attachCompleter(Completer completer) {
        int kind = this.kind;
        Camera2Control control = this.owner;
        switch (kind) {
            default: {
                control.executor.execute(new CaptureOptionsUpdate(control, completer, 0));
                return "addCaptureRequestOptions";
            }
            // Kind 0 leaves the switch and reaches the clear path below.
            case 0: 
        }
        control.executor.execute(new CaptureOptionsUpdate(control, completer, 1));
        return "clearCaptureRequestOptions";
    }
}
