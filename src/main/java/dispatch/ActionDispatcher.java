/*
 * Hands each incoming action to a new ActionExecutor and runs it at once on the calling thread,
 * passing the callback through for the response.
 */
package dispatch;

import android.os.Bundle;

import androidx.appcompat.widget.ResponseCallback;

import app.welnetix.action.ActionExecutor;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

/**
 * The app's Bixby action handler: the capsule provider hands it every action named in
 * CommonUtils.actionRegistry, and ActionExecutor turns the action into a queued ArZoneAction.
 */
public final class ActionDispatcher implements CapsuleProvider.ActionHandler {
    @Override
    public final void executeAction(CapsuleProvider provider, String actionId, Bundle params, ResponseCallback callback) {
        // A new executor is made for each action, so no state carries over from one call to the
        // next here.
        new ActionExecutor(provider, this, actionId, params, callback).run();
    }
}
