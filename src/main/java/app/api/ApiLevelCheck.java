package app.api;

import app.filter.FilterFunction;
import app.signal.ui.SignalItem;

/**
 * Row filter for removeIf, one kind per list. Kind 24 matches the signal rows that have no value,
 * as CellInfoHelper drops its empty cell rows.
 */
public final class ApiLevelCheck implements FilterFunction {
    public final int kind;

    public ApiLevelCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        String value = ((SignalItem) obj).value;
        return Boolean.valueOf(value == null || value.length() == 0);
    }
}
