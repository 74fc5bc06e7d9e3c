/*
 * Tags one transferable piece of view state with an integer kind fixed at construction.
 */
package viewsupport;

/**
 * Kind 1 carries visibility; any other kind carries a TextView's text.
 */
public final class ViewChangeEvent implements ViewEvent {
    public final int kind;

    public ViewChangeEvent(int kind) {
        this.kind = kind;
    }
}
