/*
 * Bridges feature loading and a waiting capsule action. Once the controller reports its features
 * loaded, the mode list is rebuilt from that controller, and only then is the action's callback
 * told.
 */
package modelist;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.StartupController;

import app.mode.ModeContent;

import core.FeatureLoadListener;

import welnetix.action.ActionCallback;

/**
 * Waits for a Bixby action's own StartupController to load the features, rebuilds the mode list
 * from it (ARZone is not running to do so), then lets the action go on.
 */
public final class ModeListLoadTask implements FeatureLoadListener {
    public final Context context;
    public final StartupController controller;
    public final ActionCallback listener;

    public ModeListLoadTask(Context context, StartupController controller, ActionCallback listener) {
        this.context = context;
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void onLoaded() {
        Log.i("WelnetixUtil", "onLoaded");
        ModeContent.initModeItemList(this.context, this.controller);
        // Must follow initModeItemList, so that the action reads a mode list already built from
        // the loaded features.
        this.listener.onLoaded();
    }
}
