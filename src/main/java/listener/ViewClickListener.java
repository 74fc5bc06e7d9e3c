/*
 * Opens the settings screen when a main-screen control is clicked, starting it from the owning app
 * bar's context.
 */
package listener;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.samsung.android.arzone.setting.SettingsActivity;
import com.samsung.android.arzone.ui.view.AppBar;

/** Click listener of the main screen; kind 4 is the app bar's settings icon, which opens Settings. */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // owner must be an AppBar; any other owner makes this cast throw ClassCastException on the
        // first click.
        AppBar appBar = (AppBar) this.owner;
        Log.v("AppBar", "onClick setting");
        appBar.context.startActivity(new Intent(appBar.context, SettingsActivity.class));
    }
}
