/*
 * Heuristic with a fixed fallback direction. The algorithm becomes the base state, isRtl returns
 * the constructor flag, and the layout hooks do nothing, returning null or 0.
 */
package text.format;

import layout.TextParams;

import v4.TextDirectionAlgorithm;

public final class StaticDirectionHeuristic extends TextDirectionHeuristicBase {
    public final boolean isRtlAlways;

    public StaticDirectionHeuristic(TextDirectionAlgorithm algorithm, boolean isRtlAlways) {
        super(algorithm);
        this.isRtlAlways = isRtlAlways;
    }

    @Override
    public boolean isRtl() {
        return isRtlAlways;
    }

    public TextParams getParams() { return null; }

    public float measure(Object text) { return 0; }

    public void setSize(Object state, float size) {}
}
