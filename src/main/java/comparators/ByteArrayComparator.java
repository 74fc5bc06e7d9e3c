/*
 * Sorts byte arrays shortest first; arrays of equal length are ordered by their first differing
 * signed byte.
 */
package comparators;

import java.util.Comparator;

/**
 * Orders byte arrays by length, then byte by byte, so two certificate lists sorted with it can be
 * compared element by element.
 */
public final class ByteArrayComparator implements Comparator<byte[]> {
    /**
     * kind is ignored, so every instance orders the same way.
     */
    public ByteArrayComparator(int kind) {
    }

    @Override
    public int compare(byte[] l, byte[] r) {
        if (l.length != r.length) {
            // Both lengths are non-negative, so the difference cannot overflow.
            return l.length - r.length;
        }
        for (int i = 0; i < l.length; i++) {
            if (l[i] != r[i]) {
                // Bytes compare as signed values. For example, 0x80 is -128 and sorts before 0x01.
                return l[i] - r[i];
            }
        }
        return 0;
    }
}
