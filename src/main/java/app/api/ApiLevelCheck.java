package app.api;

import com.garlelor.base.dialog.PermissionDialog;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import app.filter.FilterFunction;
import app.signal.ui.SignalItem;
import runtime.Unit;

/**
 * Row filter for removeIf, one kind per list. Kind 3 matches the native ads that are no longer
 * valid; kind 24 matches the signal rows that have no value, as CellInfoHelper drops its empty cell
 * rows. Kind 29 is the PDF reader's permission dialog's cancel, which closes the dialog.
 */
public final class ApiLevelCheck implements FilterFunction {
    public final int kind;

    public ApiLevelCheck(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (kind == 29) {
            // The PDF reader's permission dialog: cancel closes it.
            ((PermissionDialog) obj).dismiss();
            return Unit.INSTANCE;
        }
        if (kind == 3) {
            return Boolean.valueOf(!((NativeUnifiedADData) obj).isValid());
        }
        String value = ((SignalItem) obj).value;
        return Boolean.valueOf(value == null || value.length() == 0);
    }
}
