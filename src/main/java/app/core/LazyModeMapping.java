/*
 * Table from LazyThreadSafetyMode ordinal to a case number: SYNCHRONIZED 1, PUBLICATION 2, NONE 3.
 * It is filled once, when the class loads.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;

public final class LazyModeMapping {
    /**
     * Sized from values().length so that every ordinal has a slot.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LazyThreadSafetyMode.values().length];

    static {
        $EnumSwitchMapping$0[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        $EnumSwitchMapping$0[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        $EnumSwitchMapping$0[LazyThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
