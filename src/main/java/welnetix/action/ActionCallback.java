/*
 * Listener called when feature loading finishes. Kind 0 completes the action on its handler; any
 * other kind launches through the action. Both paths cast the action to ArZoneAction.
 */
package welnetix.action;

import core.FeatureLoadListener;

public final class ActionCallback implements FeatureLoadListener {
  public final int kind;
  public final Action action;

  public ActionCallback(Action action, int kind) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public void onLoaded() {
    switch (this.kind) {
      default:
        ArZoneAction action = (ArZoneAction) this.action;
        action.launchArZone();
        break;
      case 0:
        ArZoneAction checkAction = (ArZoneAction) this.action;
        checkAction.state.complete(checkAction.actionType);
        break;
    }
  }
}
