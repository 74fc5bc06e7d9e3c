/*
 * Maps each ActionType string value to an ActionId: CHECK_APP_STATUS 0, LAUNCH_APP 1,
 * CHECK_APP_INSTALLED 2.
 */
package welnetix.action;

import java.util.HashMap;

public final class ActionMap extends HashMap {
  public ActionMap() {
    put(ActionType.CHECK_APP_STATUS.value, new ActionId(0));
    put(ActionType.LAUNCH_APP.value, new ActionId(1));
    put(ActionType.CHECK_APP_INSTALLED.value, new ActionId(2));
  }
}
