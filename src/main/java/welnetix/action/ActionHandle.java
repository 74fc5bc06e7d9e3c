package welnetix.action;

/**
 * An entry of the action registry (ActionMap); ActionExecutor casts each entry through it to
 * ActionId.
 */
public interface ActionHandle {
}
