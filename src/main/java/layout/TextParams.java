package layout;

/**
 * Return type of TextDirectionHeuristicBase.getParams(), a member that R8 merged in from another
 * class; no heuristic returns anything but null.
 */
public final class TextParams {
}
