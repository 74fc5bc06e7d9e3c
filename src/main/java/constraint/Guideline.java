/*
 * A guideline widget: a zero-thickness line with one anchor that other widgets attach to, placed
 * in its parent by an offset from the start side, an offset from the end side, or a fraction of
 * the end position. The orientation decides which own anchor is used and which pair of parent
 * anchors it is measured against, and setOrientation rebuilds the anchor lists to match.
 * addToSolver turns the chosen placement into solver equations, or pins the anchor to a value set
 * earlier through setGuidePosition. updateFromSolver reads the solved position back into a frame
 * spanning the parent.
 */
package constraint;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

public final class Guideline extends ConstraintWidget {
    /**
     * The single anchor this widget exposes; every slot of mAnchors and mListAnchors points at it.
     */
    public ConstraintAnchor anchor;
    public int orientation;
    /**
     * -1 marks each of the three placement settings as unset. addToSolver tries guideBegin, then
     * guideEnd, then guidePercent, and uses the first one that is set.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    /**
     * Set by setGuidePosition and cleared once addToSolver has used the pinned value. It is also
     * what isResolvedHorizontally and isResolvedVertically report.
     */
    public boolean dirty ;

    public Guideline() {


        // Starts at orientation 0 with the top anchor, the same pairing setOrientation picks for
        // any value other than VERTICAL.
        this.anchor = this.mTop;
        this.orientation = 0;
        ArrayList anchors = this.mAnchors;
        anchors.clear();
        anchors.add(this.anchor);
        int length = this.mListAnchors.length;
        // Fills every slot so that a lookup by any side yields the single anchor.
        for (int i = 0; i < length; i++) {
            this.mListAnchors[i] = this.anchor;
        }
    }

    @Override
    public final void addToSolver(LinearSystem linearSystem, boolean optimize) {
        // The cast requires mParent to be a ConstraintWidgetContainer or null. With no parent, no
        // equations are added.
        ConstraintWidget container = (ConstraintWidgetContainer) this.mParent;
        if (container != null) {
            ConstraintAnchor beginAnchor = container.getAnchor(ConstraintAnchor.Type.LEFT);
            ConstraintAnchor endAnchor = container.getAnchor(ConstraintAnchor.Type.RIGHT);
            ConstraintWidget parentWidget = this.mParent;
            // These defaults measure along the parent's left and right sides and take the parent's
            // horizontal wrap setting.
            boolean parentWrapContent = parentWidget != null && parentWidget.mListDimensionBehaviors[HORIZONTAL] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            // A HORIZONTAL guideline is positioned vertically, so it measures from the parent's
            // top and bottom and checks the parent's vertical wrap setting.
            if (this.orientation == HORIZONTAL) {
                beginAnchor = container.getAnchor(ConstraintAnchor.Type.TOP);
                endAnchor = container.getAnchor(ConstraintAnchor.Type.BOTTOM);
                ConstraintWidget verticalParent = this.mParent;
                parentWrapContent = verticalParent != null && verticalParent.mListDimensionBehaviors[VERTICAL] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
            }
            // Builds equations from the settings unless a position was pinned by setGuidePosition
            // and the anchor already holds a final value.
            if (!this.dirty || !this.anchor.hasFinalValue()) {
                int begin = this.guideBegin;
                if (begin != -1) {
                    SolverVariable guideVariable = linearSystem.createObjectVariable(this.anchor);
                    // guide = begin + guideBegin at fixed strength. For example, guideBegin 16
                    // with the parent's start at 0 puts the guide at 16.
                    linearSystem.addEquality(guideVariable, linearSystem.createObjectVariable(beginAnchor), begin, SolverVariable.STRENGTH_FIXED);
                    if (parentWrapContent) {
                        // When the parent wraps its content, its end must stay at or past the
                        // guide, so the parent grows to include it.
                        linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
                        return;
                    }
                    return;
                }
                int end = this.guideEnd;
                if (end != -1) {
                    SolverVariable guideVariable = linearSystem.createObjectVariable(this.anchor);
                    SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
                    // guide = end - guideEnd. For example, an end at 600 with guideEnd 40 puts the
                    // guide at 560.
                    linearSystem.addEquality(guideVariable, endVariable, -end, SolverVariable.STRENGTH_FIXED);
                    if (parentWrapContent) {
                        // With a wrapping parent, the guide is held between the parent's begin and
                        // end.
                        linearSystem.addGreaterThan(guideVariable, linearSystem.createObjectVariable(beginAnchor), 0, SolverVariable.STRENGTH_EQUALITY);
                        linearSystem.addGreaterThan(endVariable, guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
                        return;
                    }
                    return;
                }
                if (this.guidePercent != -1.0f) {
                    SolverVariable guideVariable = linearSystem.createObjectVariable(this.anchor);
                    SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
                    float percent = this.guidePercent;
                    ArrayRow row = linearSystem.createRow();
                    // The row reads -guide + percent * end = 0, so guide = percent * end. For
                    // example, 0.25 with the end at 800 gives 200. The begin anchor and the wrap
                    // setting play no part here.
                    row.variables.put(guideVariable, -1.0f);
                    row.variables.put(endVariable, percent);
                    linearSystem.addConstraint(row);
                    return;
                }
                // With no setting given, the guide gets no equation at all.
                return;
            }
            // The position is already resolved: fix the guide at its margin.
            SolverVariable guideVariable = linearSystem.createObjectVariable(this.anchor);
            // Fixes the guide at the anchor's final value. Afterwards only the wrap bounds of the
            // begin or end setting are added again; the percent setting adds nothing more.
            linearSystem.addEquality(guideVariable, this.anchor.getFinalValue());
            int begin = this.guideBegin;
            if (begin != -1) {
                if (parentWrapContent) {
                    linearSystem.addGreaterThan(linearSystem.createObjectVariable(endAnchor), guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
                }
            } else if (this.guideEnd != -1 && parentWrapContent) {
                SolverVariable endVariable = linearSystem.createObjectVariable(endAnchor);
                linearSystem.addGreaterThan(guideVariable, linearSystem.createObjectVariable(beginAnchor), 0, SolverVariable.STRENGTH_EQUALITY);
                linearSystem.addGreaterThan(endVariable, guideVariable, 0, SolverVariable.STRENGTH_EQUALITY);
            }
            // The pinned value is used once. The next pass takes the equation path unless
            // setGuidePosition is called again.
            this.dirty = false;
        }
    }

    @Override
    public final void updateFromSolver(LinearSystem linearSystem, boolean optimize) {
        // Without a parent there is nothing to span, so the frame is left as it was.
        if (this.mParent == null) {
            return;
        }
        ConstraintAnchor constraintAnchor = this.anchor;
        int value = linearSystem.getObjectVariableValue(constraintAnchor);
        // A VERTICAL guide takes the solved value as x, with zero width and the parent's full
        // height. Otherwise the value becomes y, with the parent's width and zero height.
        if (this.orientation == VERTICAL) {
            this.mX = value;
            this.mY = 0;
            setHeight(this.mParent.getHeight());
            setWidth(0);
            return;
        }
        this.mX = 0;
        this.mY = value;
        setWidth(this.mParent.getWidth());
        setHeight(0);
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type anchorType) {
        // Only the sides along the guide's line return its anchor: ordinals 1 and 3 when VERTICAL,
        // 2 and 4 when HORIZONTAL. Any other side, or a side that does not fit the orientation,
        // gives null.
        switch (anchorType.ordinal()) {
            case 1:
            case 3:
                if (this.orientation == VERTICAL) {
                    return this.anchor;
                }
                return null;
            case 2:
            case 4:
                if (this.orientation == HORIZONTAL) {
                    return this.anchor;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return this.dirty;
    }

    @Override
    public final boolean isResolvedVertically() {
        return this.dirty;
    }

    public final void setGuidePosition(int position) {
        // Stores the position as the anchor's final value for the next addToSolver to pin.
        this.anchor.setFinalValue(position);
        this.dirty = true;
    }

    public final void setOrientation(int orientation) {
        // When the orientation is unchanged, the anchor lists are left as they are.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        ArrayList anchors = this.mAnchors;
        anchors.clear();
        if (this.orientation == VERTICAL) {
            this.anchor = this.mLeft;
        } else {
            this.anchor = this.mTop;
        }
        anchors.add(this.anchor);
        int length = this.mListAnchors.length;
        for (int index = 0; index < length; index++) {
            this.mListAnchors[index] = this.anchor;
        }
    }
}
