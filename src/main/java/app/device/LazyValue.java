package app.device;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

import callback.ResultCallback;
import functions.ValueFunction;

import com.garlelor.signal.R;

/**
 * FindDeviceDialog's callbacks. Kind 0 takes the permission states: with all granted the hint is
 * hidden, else it asks for them, and its button requests them again. Kind 1 shows the direction
 * finder's advice (a string resource) under the compass.
 */
public final class LazyValue implements ValueFunction, ResultCallback {
    public final FindDeviceDialog dialog;
    public final int kind;

    public LazyValue(FindDeviceDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object states) {
        if (dialog.binding == null) {
            return kotlin.Unit.INSTANCE;
        }
        boolean granted = !((Map) states).containsValue(Boolean.FALSE);
        dialog.binding.rootLayout.setVisibility(granted ? View.GONE : View.VISIBLE);
        if (!granted) {
            ((TextView) dialog.binding.slider).setText(R.string.location_need_location);
            dialog.binding.label.setOnClickListener(view -> {
                dialog.permissionRequester.lastRequestTime = System.currentTimeMillis();
                dialog.permissionRequester.multiplePermissionLauncher.launch(dialog.permissionRequester.permissions.toArray(new String[0]));
            });
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void onResult(int messageRes) {
        if (dialog.scanResultText != null) {
            dialog.scanResultText.setText(messageRes);
        }
    }
}
