package app.function;

import app.adapter.DeviceInfoItem;
import app.filter.FilterFunction;

/** Kind 15: a device sheet row without a value, which is left out. */
public final class RemovalCondition implements FilterFunction {
    public final int kind;

    public RemovalCondition(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        String value = ((DeviceInfoItem) item).value;
        return value == null || value.isEmpty();
    }
}
