package androidx.appcompat.widget;

/**
 * An appcompat class whose name R8 shortened; only a null check on it is left.
 */
public class v4_2 {
}
