package app.device;

import android.view.View;

/**
 * FindDeviceDialog's clicks: kind 0 is its cancel button, which closes it; kind 1 takes taps on
 * the sheet itself, so they do not reach the screen under it.
 */
public final class FindClickListener implements View.OnClickListener {
    public final FindDeviceDialog dialog;
    public final int kind;

    public FindClickListener(FindDeviceDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            dialog.dismiss();
        }
    }
}
