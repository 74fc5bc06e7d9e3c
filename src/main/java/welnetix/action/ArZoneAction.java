/*
 * Action whose behaviour is chosen by actionKind. Only kind 1 reacts to a timeout: it rebuilds the
 * mode list and then launches. launchArZone starts the main activity only for a listed mode or
 * NONE. For any other mode it completes the action on its handler.
 */
package welnetix.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.StartupController;

import app.mode.ModeContent;

import model.ModeType;

public final class ArZoneAction extends Action {
  public final int actionKind;

  public ArZoneAction(Context context, ActionType actionType, int actionKind) {
    super(context, actionType);
    this.actionKind = actionKind;
  }

  @Override
  public void onTimeout() {
    switch (this.actionKind) {
      default:
        break;
      case 1:
        Log.w("CheckAppStatusAction", "onTimeout");
        Context context = this.context;
        // The mode list is rebuilt first, so the containsMode check in launchArZone sees current
        // modes.
        ModeContent.initModeItemList(context, new StartupController(context, 1));
        launchArZone();
        break;
    }
  }

  public void launchArZone() {
    Context context = this.context;
    if (ModeContent.containsMode(this.mode) || this.mode == ModeType.NONE) {
      Log.i("CheckAppStatusAction", "Supported mode(" + this.mode + "). Start activity");
      try {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClassName(context, "com.samsung.android.arzone.ARZone");
        // NEW_TASK lets a context that is not an activity start one; CLEAR_TASK drops any existing
        // task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
      } catch (ActivityNotFoundException unused) {
        // A missing activity is only logged; the action is not completed in this branch or after a
        // successful start.
        Log.w("CheckAppStatusAction", "act - ActivityNotFoundException");
      }
    } else {
      Log.w("CheckAppStatusAction", "Not supported mode(" + this.mode + "). Skip to start activity");
      this.state.complete(this.actionType);
    }
  }
}
