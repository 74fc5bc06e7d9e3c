/*
 * Action kinds. Each value prefixes its name with "viv.arZoneApp.", so LaunchApp becomes
 * "viv.arZoneApp.LaunchApp".
 */
package welnetix.action;

public enum ActionType {
  CHECK_APP_STATUS("CheckAppStatus"),
  LAUNCH_APP("LaunchApp"),
  CHECK_APP_INSTALLED("CheckAppInstalled");

  public final String value;

  private ActionType(String name) {
    this.value = "viv.arZoneApp." + name;
  }
}
