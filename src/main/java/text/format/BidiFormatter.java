/*
 * Wraps text for display in a paragraph of known direction, using Unicode bidi controls. wrap puts
 * LRE or RLE and PDF around text whose direction differs from the context, and adds LRM or RLM
 * before and after it so neighbouring text is not reordered with it. getEntryDirection and
 * getExitDirection scan forward or backward, tracking explicit embedding and override nesting, to
 * find the direction at the text's start and end.
 */
package text.format;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    private static final int DIR_LTR = -1;
    private static final int DIR_UNDEFINED = 0;
    private static final int DIR_RTL = 1;

    /**
     * Flag bit that enables the leading mark in wrap; both shared instances set it.
     */
    private static final int BIDI_FORMAT_EXCL_VERB = 2;

    private static final char LRE = '\u202a';
    private static final char RLE = '\u202b';
    private static final char PDF = '\u202c';

    public static final BidiFormatter LTR;

    public static final String LRM_STRING;
    public static final String RLM_STRING;

    public static final BidiFormatter RTL;

    public final int flags;
    public final boolean isRtlContext;
    public final TextDirectionHeuristicBase defaultHeuristic;

    /**
     * Returns the direction of the first strong character at level 0; when that character is
     * nested, the innermost still-open embedding decides. Example: for 123 abc, the digits and the
     * space are skipped and a returns DIR_LTR. For RLE a PDF, a sits at level 1 and the last
     * embedding seen is RTL, so the result is DIR_RTL.
     */
    public static int getEntryDirection(CharSequence str) {
        int count = 0;
        int dir = DIR_UNDEFINED;
        // embedding level of the first character that is not an embedding mark
        int firstLevel = 0;

        DirectionState state = new DirectionState(str);

        state.pos = 0;
        // Stops once a character fixes firstLevel. A weak or neutral character at level 0 leaves
        // firstLevel at 0, and scanning continues.
        while (state.pos < state.length && firstLevel == 0) {
            byte dirType;

            // A high surrogate is read as a whole code point and pos skips both chars. Characters
            // below U+0700 use the table, and others ask Character.
            if (Character.isHighSurrogate(state.ch = state.text.charAt(state.pos))) {
                int codePoint = Character.codePointAt(state.text, state.pos);

                state.pos += Character.charCount(codePoint);
                dirType = (byte) Character.getDirectionality(codePoint);
            } else {
                ++state.pos;
                if (state.ch < '\u0700') {
                    dirType = DirectionState.DIRECTION_TABLE[state.ch];
                } else {
                    dirType = (byte) Character.getDirectionality(state.ch);
                }
            }

            switch (dirType) {
            case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                break;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                ++count;
                dir = DIR_RTL;
                break;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                ++count;
                dir = DIR_LTR;
                break;
            case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                --count;
                dir = DIR_UNDEFINED;
                break;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                if (count == 0) { return DIR_LTR; }
                firstLevel = count;
                break;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                if (count == 0) { return DIR_RTL; }
                firstLevel = count;
                break;
            default:
                firstLevel = count;
                break;
            }
        }
        // Example: 123 or an empty string gives DIR_UNDEFINED.
        if (firstLevel == 0) { return DIR_UNDEFINED; }
        // dir holds the last embedding or pop seen. A pop resets it to unknown, so the backward
        // walk must find the embedding still open at firstLevel.
        if (dir != DIR_UNDEFINED) { return dir; }

        // Walks back from the stop point. A PDF adds a level, and an embedding returns its
        // direction when its level equals firstLevel; otherwise it closes one level.
        while (state.pos > 0) {
            switch (state.previousType()) {
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                if (firstLevel == count) {
                    return DIR_RTL;
                } else {
                    --count;
                }
                break;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                if (firstLevel == count) {
                    return DIR_LTR;
                } else {
                    --count;
                }
                break;
            case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                ++count;
                break;
            }
        }

        return DIR_UNDEFINED;
    }

    /**
     * Mirror of getEntryDirection, scanning from the end: a PDF opens a level, an embedding at
     * lastLevel decides, and a strong character at level 0 returns at once. Example: x RLE a b PDF
     * gives DIR_RTL, since b sits at level 1 and the RLE is reached at count 1.
     */
    public static int getExitDirection(CharSequence str) {
        int count = 0;
        // embedding level of the last character that is not an embedding mark
        int lastLevel = 0;

        DirectionState state = new DirectionState(str);

        state.pos = state.length;
        while (state.pos > 0) {
            switch (state.previousType()) {
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                if (lastLevel == count) {
                    return DIR_RTL;
                } else {
                    --count;
                }
                break;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                if (lastLevel == count) {
                    return DIR_LTR;
                } else {
                    --count;
                }
                break;
            case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                ++count;
                break;
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                if (count == 0) { return DIR_LTR; }
                // Only the first non-embedding character met from the end sets lastLevel.
                if (lastLevel == 0) { lastLevel = count; }
                break;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                if (count == 0) { return DIR_RTL; }
                if (lastLevel == 0) { lastLevel = count; }
                break;
            case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                break;
            default:
                if (lastLevel == 0) { lastLevel = count; }
                break;
            }
        }

        return DIR_UNDEFINED;
    }

    /**
     * Returns null for null text. Otherwise the heuristic argument judges the text's own direction
     * at its full length.
     */
    public final SpannableStringBuilder wrap(CharSequence text,
                                             TextDirectionHeuristicBase heuristic) {
        if (text == null) { return null; }

        boolean isRtl = heuristic.isRtlAt(text, text.length());
        boolean noVerb = (this.flags & BIDI_FORMAT_EXCL_VERB) != 0;

        SpannableStringBuilder result = new SpannableStringBuilder();

        String approachLrm = LRM_STRING;
        String approachRlm = RLM_STRING;

        if (noVerb) {
            // isRtlAt on ALWAYS_RTL or ALWAYS_LTR returns their fixed flag, so isRtlVerb always
            // equals isRtl.
            boolean isRtlVerb = (isRtl ? TextDirectionHeuristics.ALWAYS_RTL : TextDirectionHeuristics.ALWAYS_LTR)
                    .isRtlAt(text, text.length());

            boolean context = isRtlContext;
            String mark = "";
            // Leading mark: LRM in an LTR context when the text is RTL or starts RTL, RLM in an
            // RTL context when the text is LTR or starts LTR, and nothing otherwise.
            if (!context && (isRtlVerb || getEntryDirection(text) == DIR_RTL)) {
                mark = approachLrm;
            } else if (context && (!isRtlVerb || getEntryDirection(text) == DIR_LTR)) {
                mark = approachRlm;
            }
            result.append(mark);
        }

        // Example: RTL text in an LTR context, with the flag set, becomes LRM, RLE, text, PDF,
        // LRM.
        if (isRtl != isRtlContext) {
            result.append(isRtl ? RLE : LRE);
            result.append(text);
            result.append(PDF);
        } else {
            result.append(text);
        }

        boolean isRtlVerb = (isRtl ? TextDirectionHeuristics.ALWAYS_RTL : TextDirectionHeuristics.ALWAYS_LTR)
                .isRtlAt(text, text.length());

        boolean context = isRtlContext;
        // Trailing mark: in an LTR context, LRM when the text is RTL or ends RTL and none
        // otherwise. In an RTL context, RLM stays unless the text is RTL and does not end LTR.
        if (!context && (isRtlVerb || getExitDirection(text) == DIR_RTL)) {
            approachRlm = approachLrm;
        } else if (!context || isRtlVerb && getExitDirection(text) != DIR_LTR) {
            approachRlm = "";
        }

        result.append(approachRlm);

        return result;
    }

    static {
        TextDirectionHeuristicBase heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        LRM_STRING = Character.toString((char) 0x200E);
        RLM_STRING = Character.toString((char) 0x200F);
        // Both shared instances use the first-strong LTR heuristic as their default and set the
        // leading-mark flag.
        LTR = new BidiFormatter(false, BIDI_FORMAT_EXCL_VERB, heuristic);
        RTL = new BidiFormatter(true, BIDI_FORMAT_EXCL_VERB, heuristic);
    }

    public BidiFormatter(boolean isRtlContext, int flags, TextDirectionHeuristicBase heuristic)
    {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.defaultHeuristic = heuristic;
    }
}
