/*
 * Models one side anchor of a layout widget: a link to a target anchor with its margins, plus the
 * reverse set of anchors that link to this one. connect writes both directions by adding this
 * anchor to the target's dependents, and reset removes it from the target's set and clears local
 * state. getFinalMargin picks the normal or gone margin from the widgets' visibility.
 * hasConnectedDependent and findDependents walk the dependents set for the layout analyzer. A
 * solver variable, created on first use, stands for the anchor's position.
 */
package constraint;

import androidx.constraintlayout.core.SolverVariable;
import androidx.constraintlayout.core.widgets.ConstraintAnchor.Type;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final Type type;
    /**
     * Anchors whose target is this one. It is null until something connects to this anchor and is
     * set back to null when reset empties it, so every reader checks for null first.
     */
    public HashSet dependents = null;
    public ConstraintAnchor target;
    public int connectionMargin = 0;
    /**
     * Integer.MIN_VALUE means no gone margin was given, and getFinalMargin then falls back to
     * connectionMargin.
     */
    public int goneMargin = Integer.MIN_VALUE;
    /**
     * Kept apart from connectionMargin; getMargin returns it only after setMargin has set
     * hasMargin, and 0 otherwise.
     */
    public int margin;
    public boolean hasMargin;
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    /**
     * Continues the analyzer's grouping walk from the widget of each anchor linked to this one.
     * With no dependents it does nothing.
     */
    public final void findDependents(int orientation, WidgetGroup group, ArrayList groups) {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            Iterator it = dependents.iterator();
            while (it.hasNext()) {
                Grouping.findDependents(((ConstraintAnchor) it.next()).owner, orientation, groups, group);
            }
        }
    }

    public final int getMargin() {
        if (this.hasMargin) {
            return this.margin;
        }
        return 0;
    }

    /**
     * Example: after connect(t, 8, 16), a visible target gives 8 and a GONE target gives 16. A
     * GONE owner gives 0 either way.
     */
    public final int getFinalMargin() {
        ConstraintAnchor target;
        if (this.owner.getVisibility() == ConstraintWidget.GONE) {
            return 0;
        }
        // The plain margin wins when no gone margin is set, when there is no target, or when the
        // target's widget is not GONE.
        if (this.goneMargin == Integer.MIN_VALUE || (target = this.target) == null || target.owner.getVisibility() != ConstraintWidget.GONE) {
            return this.connectionMargin;
        }
        return this.goneMargin;
    }

    /**
     * True as soon as one dependent's widget also has the opposite side linked, so that widget is
     * held from both sides along that axis.
     */
    public final boolean hasConnectedDependent() {
        HashSet dependents = this.dependents;
        if (dependents == null) {
            return false;
        }
        Iterator it = dependents.iterator();
        while (it.hasNext()) {
            ConstraintAnchor dependent = (ConstraintAnchor) it.next();
            Type anchorType = dependent.type;
            int ordinal = anchorType.ordinal();
            ConstraintWidget dependentOwner = dependent.owner;
            // The anchor on the opposite side of the dependent's widget.
            androidx.constraintlayout.core.widgets.ConstraintAnchor opposite = null;
            // Ordinals 1 to 4 are the four sides, each paired with the side facing it. The other
            // listed ordinals have no opposite, so opposite stays null and the loop moves on. Any
            // ordinal outside 0 to 8 throws AssertionError.
            switch (ordinal) {
                case 2:
                    opposite = dependentOwner.mBottom;
                    break;
                case 3:
                    opposite = dependentOwner.mLeft;
                    break;
                case 4:
                    opposite = dependentOwner.mTop;
                    break;
                case 1:
                    opposite = dependentOwner.mRight;
                    break;
                case 0:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    throw new AssertionError(anchorType.name());
            }
            if (opposite != null && opposite.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Drops the outgoing link and resets margins to their unset values. This anchor's own
     * dependents set is simply discarded.
     */
    public final void reset() {
        ConstraintAnchor target = this.target;
        if (target != null) {
            HashSet targetDependents = target.dependents;
            if (targetDependents != null) {
                targetDependents.remove(this);
                // Nulling the emptied set keeps the rule that dependents is either null or
                // non-empty.
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.connectionMargin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    /**
     * Reuses the existing variable by resetting it, and creates an UNRESTRICTED one only the first
     * time.
     */
    public final void resetSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            solverVariable.reset();
        }
    }

    public final void setMargin(int margin) {
        this.margin = margin;
        this.hasMargin = true;
    }

    @Override
    public final String toString() {
        return this.owner.getDebugName() + ":" + this.type.toString();
    }

    /**
     * Passing null acts as reset. Otherwise this anchor joins the target's dependents, creating
     * that set if needed, and both margins are stored as given.
     */
    public final void connect(ConstraintAnchor toAnchor, int connectionMargin, int goneMargin) {
        if (toAnchor == null) {
            reset();
            return;
        }
        this.target = toAnchor;
        if (toAnchor.dependents == null) {
            toAnchor.dependents = new HashSet();
        }
        HashSet targetDependents = this.target.dependents;
        if (targetDependents != null) {
            targetDependents.add(this);
        }
        this.connectionMargin = connectionMargin;
        this.goneMargin = goneMargin;
    }
}
