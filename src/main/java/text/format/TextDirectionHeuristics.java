/*
 * Holds four shared heuristics. The first-strong pair pass FIRST_STRONG as state. The always pair
 * pass null, so isRtlAt on them skips estimation and returns their fixed flag.
 */
package text.format;

import v4.TextDirectionAlgorithm;

/**
 * Known text directionality heuristic instances.
 */
public abstract class TextDirectionHeuristics
{
    public static final StaticDirectionHeuristic FIRSTSTRONG_LTR;
    public static final StaticDirectionHeuristic FIRSTSTRONG_RTL;
    public static final StaticDirectionHeuristic ALWAYS_LTR;
    public static final StaticDirectionHeuristic ALWAYS_RTL;

    static {
        FIRSTSTRONG_LTR = new StaticDirectionHeuristic(TextDirectionAlgorithm.FIRST_STRONG, false);
        FIRSTSTRONG_RTL = new StaticDirectionHeuristic(TextDirectionAlgorithm.FIRST_STRONG, true);
        ALWAYS_LTR = new StaticDirectionHeuristic(null, false);
        ALWAYS_RTL = new StaticDirectionHeuristic(null, true);
    }
}
