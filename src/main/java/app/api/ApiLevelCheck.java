package app.api;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import app.filter.FilterFunction;
import app.signal.ui.SignalItem;

/**
 * Row filter for removeIf, one kind per list. Kind 3 matches the native ads that are no longer
 * valid; kind 24 matches the signal rows that have no value, as CellInfoHelper drops its empty cell
 * rows.
 */
public final class ApiLevelCheck implements FilterFunction {
    public final int kind;

    public ApiLevelCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (kind == 3) {
            return Boolean.valueOf(!((NativeUnifiedADData) obj).isValid());
        }
        String value = ((SignalItem) obj).value;
        return Boolean.valueOf(value == null || value.length() == 0);
    }
}
