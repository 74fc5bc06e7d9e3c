package text.format;

/**
 * Interface for analyzing directionality of char sequences.
 */
public interface DirectionalityEstimator
{
    /**
     * Returns you estimated directionality of the given text.
     *
     * @param text char sequence.
     * @param safeLength text's length.
     *
     * @return 0 for right-to-left, 1 for left-to-right, any other value if unknown.
     */
    int estimate(CharSequence text, int safeLength);
}
