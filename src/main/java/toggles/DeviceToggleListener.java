package toggles;

import android.widget.CompoundButton;

import com.garlelor.signal.ui.wifi.SquatterDetailActivity;

/** Switch listeners, one kind each. Kind 3 is the LAN device detail's "known" switch: it marks the device and saves it. */
public final class DeviceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public DeviceToggleListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        SquatterDetailActivity activity = (SquatterDetailActivity) target;
        activity.squatter.setKnown(checked);
        activity.save();
    }
}
