package viewsupport;

/**
 * A piece of view state that ViewStateTransfer carries from an old view to its new copy.
 */
public interface ViewEvent {
}
