/*
 * Holds two public static arrays of integer attribute ids; the class only carries these constants,
 * and each id's position in its array is its index.
 */
package ui.attrs;

public abstract class AttrIds {
    public static final int[] attrIdsPrimary = {
            2130903643,
            2130904109,
    };

    public static final int[] attrIdsSecondary = new int[]{
            16842931,
            2130903654,
            2130903655,
            2130903656,
            2130903705,
            2130903715,
            2130903716,
    };
}
