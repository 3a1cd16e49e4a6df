/*
 * Holds two public static int arrays of attribute ids for other code to read. The final keyword
 * fixes the array references, not their entries.
 */
package com.gartebex;

public final class ResourceIds {

    // Sets of attribute resource ids
    public static final int[] THEME_ATTRS = new int[]{
            16843088,
            16843104,
            16843296,
            2130969054,
    };

    public static final int[] CUSTOM_ATTRS = new int[]{
            2130969224,
            2130969225,
            2130969258,
            2130969259,
            2130969260,
    };
}
