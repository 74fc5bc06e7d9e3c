/*
 * Scans the first length characters and answers from the first strongly directional one, Arabic
 * letters counting as right-to-left.
 */
package v4;

import text.format.DirectionalityEstimator;

/**
 * androidx.core TextDirectionHeuristicsCompat.TextDirectionAlgorithm (private there).
 * FIRST_STRONG answers from the first strong character: 0 for right-to-left, 1 for left-to-right,
 * 2 when there is none.
 */
public interface TextDirectionAlgorithm extends DirectionalityEstimator {
    TextDirectionAlgorithm FIRST_STRONG = (text, length) -> {
        for (int i = 0; i < length; i++) {
            switch (Character.getDirectionality(text.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    return 1;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    return 0;
                default:
                    // Weak and neutral characters fall through, so "12a" returns 1 at the a;
                    // length must not exceed the text's length.
                    break;
            }
        }
        return 2;
    };
}
