/*
 * Holds one int id for use as an ActionHandle.
 */
package welnetix.action;

public final class ActionId implements ActionHandle {
  public final int actionId;

  public ActionId(int actionId) {
    this.actionId = actionId;
  }
}
