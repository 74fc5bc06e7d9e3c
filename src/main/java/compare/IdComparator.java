/*
 * Orders Integer ids ascending through Integer.compare; kind has no effect.
 */
package compare;

import java.util.Comparator;

/**
 * Natural order of ids, for Stream.max. Every kind compares the same way.
 */
public final class IdComparator implements Comparator<Integer> {
    public final int kind;

    public IdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Integer a, Integer b) {
        // Unboxing throws NullPointerException if either id is null.
        return Integer.compare(a, b);
    }
}
