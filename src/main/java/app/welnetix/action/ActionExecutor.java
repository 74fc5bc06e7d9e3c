/*
 * Runs one assistant action request off the caller's thread. The request's params bundle gives an
 * app name, which is mapped to a ModeType. The action id is matched against ActionType values, and
 * a registry code for that type picks which ArZoneAction to build. The action gets the mode, the
 * response callback, the shared executor state and the resumed activity class, and is then queued
 * on that state's executor. A request with no params map, an unknown action id or no running queue
 * ends with only a log line.
 */
package app.welnetix.action;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.ResponseCallback;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import welnetix.action.ActionQueue;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.coroutine.CommonUtils;
import app.mode.ModeContent;

import welnetix.action.Action;
import welnetix.action.ActionId;
import app.receivers.ActionHandler;
import welnetix.action.ActionType;
import welnetix.action.ArZoneAction;

import dispatch.ActionDispatcher;

import model.ModeType;

public final class ActionExecutor
implements Runnable {
    public final CapsuleProvider provider;
    public final ActionDispatcher owner;
    public final String actionId;
    public final Bundle params;
    public final ResponseCallback callback;

    public ActionExecutor(CapsuleProvider provider, ActionDispatcher owner, String actionId, Bundle params, ResponseCallback callback) {
        this.provider = provider;
        this.owner = owner;
        this.actionId = actionId;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = this.provider.getContext();
        String actionId = this.actionId;
        Bundle params = this.params;
        Log.i("WelnetixExecutor", "executeAction - actionId : " + actionId + ", paramsBundle : " + params);
        // The bundle must hold a serializable HashMap under "params"; if it is missing, control
        // skips to the error log at the end.
        HashMap paramsMap = (HashMap)params.getSerializable("params");
        if (paramsMap != null) {
            // Only the first entry of the "app" list is read, so a missing "app" key or an empty
            // list throws here.
            String appName = (String)((List)paramsMap.get("app")).get(0);
            // An app name with no entry leaves mode null, and that null is still set on the
            // action.
            ModeType mode = (ModeType)ModeContent.modeByName.get(appName);
            ActionType actionType = null;
            ActionType[] actionTypes = ActionType.values();
            int count = actionTypes.length;
            int index = 0;
            // A linear scan for the ActionType whose value equals actionId; after each miss
            // actionType is set back to null, so when nothing matches it stays null and run
            // returns without logging.
            while (index < count) {
                actionType = actionTypes[index];
                if (actionType.value.equals(actionId)) break;
                ++index;
                actionType = null;
            }
            if (actionType != null) {
                Action action;
                ActionHandler queueHolder = CommonUtils.welnetixExecutor;
                // Pick the action implementation from the handler registered for this action type
                switch (((ActionId) CommonUtils.actionRegistry.actions.get(actionType.value)).actionId) {
                    // Registry code 0 builds a status check and 1 builds a launch; any other code
                    // builds an install check. The action type's value must have a registry entry,
                    // because reading actionId from a missing entry throws.
                    case 0: {
                        action = new ArZoneAction(context, ActionType.CHECK_APP_STATUS, 1);
                        break;
                    }
                    case 1: {
                        action = new ArZoneAction(context, ActionType.LAUNCH_APP, 2);
                        break;
                    }
                    default: {
                        action = new ArZoneAction(context, ActionType.CHECK_APP_INSTALLED, 0);
                    }
                }
                action.mode = mode;
                action.resultHolder = this.callback;
                action.state = CommonUtils.welnetixExecutor;
                action.activityClass = CommonUtils.resumedActivityClass;
                Log.i("ActionQueue", "addAction : " + action.actionType);
                // With no executor the action is built but never run, and only the warning is
                // logged.
                ThreadPoolExecutor executor = (ActionQueue)queueHolder.executor;
                if (executor == null) {
                    Log.w("ActionQueue", "addAction : Queue is not running. Return.");
                    return;
                }
                executor.execute(action);
            }
            return;
        }
        Log.e("WelnetixExecutor", "executeAction - paramList null!");
    }
}
