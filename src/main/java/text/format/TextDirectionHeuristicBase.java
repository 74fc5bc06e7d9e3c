/*
 * Shared logic for direction heuristics. isRtlAt treats state as an estimator and falls back to
 * the subclass's isRtl when state is null or the estimate is neither 0 nor 1. putValue treats
 * state as a string map.
 */
package text.format;

import layout.TextParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the text direction heuristics. The state holds either a {@link DirectionalityEstimator}
 * or a map of string values.
 */
public abstract class TextDirectionHeuristicBase
{
    public final Object state;

    public TextDirectionHeuristicBase(Object state) {
        this.state = state;
    }

    public TextDirectionHeuristicBase(String state) {
        this.state = state;
    }

    public TextDirectionHeuristicBase() {
        // This constructor supplies the HashMap that putValue casts state to.
        this.state = new HashMap<String, Object>();
    }

    public abstract boolean isRtl();

    public abstract TextParams getParams();

    public abstract float measure(Object value);

    public final boolean isRtlAt(CharSequence text, int index) {
        // index must lie in 0..length; wrap passes the full length.
        if (text == null || index < 0 || text.length() - index < 0) {
            throw new IllegalArgumentException();
        }

        DirectionalityEstimator estimator = (DirectionalityEstimator) this.state;
        if (estimator == null) { return this.isRtl(); }

        switch (estimator.estimate(text, index)) {
        case 0:
            return true;
        case 1:
            return false;
        default:
            return this.isRtl();
        }
    }

    public final void putValue(String key, String value) {
        ((Map) state).put(key, value);
        // getParams runs after every put, and its result is discarded.
        this.getParams();
    }

    public abstract void setSize(Object value, float size);
}
