package androidx.appcompat.widget;

/**
 * An appcompat class that R8 emptied; only a null check on it is left.
 */
public class NoOpTarget {
}
