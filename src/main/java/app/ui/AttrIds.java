/*
 * Declares four public static int arrays of attribute ids, holding two or three entries each, with
 * no methods or state beyond them.
 */
package app.ui;

/** Attribute id arrays for styled attribute lookups. */
public abstract class AttrIds {
    public static final int[] attrIdsFirst = {2130970005, 2130970006};
    public static final int[] attrIdsSecond = {2130969375, 2130969376, 2130969701};
    public static final int[] attrIdsThird = {2130969474, 2130969489, 2130969998};
    public static final int[] attrIdsFourth = {2130969551, 2130969552, 2130969818};
}
