/*
 * Lookup table from a SupplicantState ordinal to a case number: DISCONNECTED maps to 1, COMPLETED
 * to 2, ASSOCIATING to 3 and every other state to 0. Each entry is guarded, so a constant missing
 * at run time leaves that slot at 0 instead of failing class loading.
 */
package app.wifi;

import android.net.wifi.SupplicantState;

public abstract class WifiStateSwitchMap
{
    public static final int[] $SwitchMap$android$net$wifi$SupplicantState;
    
    static {
        int[] mapping = new int[SupplicantState.values().length];
        try {
            mapping[SupplicantState.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SupplicantState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SupplicantState.ASSOCIATING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$net$wifi$SupplicantState = mapping;
    }
}
