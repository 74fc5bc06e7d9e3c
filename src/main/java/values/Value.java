/*
 * Its private constructor keeps all other code from creating instances.
 */
package values;

/**
 * A library class that nothing creates; R8 kept only the name, for the cast check in
 * androidx.activity.LibraryHelpers.requireNullValue.
 */
public final class Value {
    private Value() {
    }
}
