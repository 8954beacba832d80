/*
 * Supplies a data-access object for SquatterActivity, chosen by kind. Kind 0 returns the MAC
 * database's macDao and any other kind returns the squatter database's squatterDao. Each is
 * obtained through that database's getInstance, with the activity as the context.
 */
package app.wifi;

import com.garlelor.signal.db.MacDataBaseRoom;
import com.garlelor.signal.db.SquatterRoom;
import com.garlelor.signal.ui.wifi.SquatterActivity;

import functions.Callback;

public final class SquatterDataSupplier implements Callback {
    public final int kind;
    public final SquatterActivity activity;

    public SquatterDataSupplier(SquatterActivity squatterActivity, int kind) {
        this.kind = kind;
        this.activity = squatterActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SquatterActivity activity = this.activity;
        switch (kind) {
            case 0:
                int i = SquatterActivity.DEFAULT_SORT_MODE;
                return MacDataBaseRoom.Companion.getInstance(activity).macDao();
            default:
                int i2 = SquatterActivity.DEFAULT_SORT_MODE;
                return SquatterRoom.Companion.getInstance(activity).squatterDao();
        }
    }
}
