/*
 * Holds one outer object so that it can be reached later.
 */
package menu;

/**
 * An anonymous class's reference to its outer object (here a snackbar's content layout).
 */
public class TargetRef {
    public final Object target;

    public TargetRef(Object target) {
        this.target = target;
    }
}
