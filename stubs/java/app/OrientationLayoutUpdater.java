// Stand-in for SESL appcompat's AlertController orientation listener (SESL, Samsung's appcompat,
// is not served): when the orientation changes, the dialog's panels are padded again and view is
// laid out.
package app;

import android.content.Context;
import android.view.View;
import android.view.Window;

public class OrientationLayoutUpdater {
    public final Controller controller;
    public final View view;

    public OrientationLayoutUpdater(Controller controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    // The dialog's AlertController: its context, window, custom title and the last orientation.
    public static class Controller {
        public final Context context;
        public final Window window;
        public View titleView;
        public int lastOrientation;

        public Controller(Context context, Window window) {
            this.context = context;
            this.window = window;
            this.lastOrientation = context.getResources().getConfiguration().orientation;
        }
    }
}
