/*
 * Shows or hides a location hint from a Boolean passed to invoke. True hides the container. False
 * writes a string resource into the hint text and shows the container. Type 0 uses the GPS-needed
 * message, and every other type uses the location-needed message. Each call returns g8.k_2.a.
 */
package app.ui.other;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.garlelor.signal.R;
import com.garlelor.signal.ui.other.OtherFragment;

import u8.l_2;

public final class LocationHintUpdater implements l_2 {
    public final int type;
    public final LinearLayoutCompat container;
    public final TextView hintText;
    public final OtherFragment fragment;

    public LocationHintUpdater(LinearLayoutCompat linearLayoutCompat, TextView textView, OtherFragment otherFragment, int i) {
        this.type = i;
        this.container = linearLayoutCompat;
        this.hintText = textView;
        this.fragment = otherFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // A null obj makes booleanValue throw, and a value that is not a Boolean makes the
                // cast throw.
                if (((Boolean) obj).booleanValue()) {
                    this.container.setVisibility(View.GONE);
                } else {
                    OtherFragment otherFragment = this.fragment;
                    // The text is set before the container becomes visible, so the hint never
                    // appears with the previous message.
                    this.hintText.setText(otherFragment.getString(R.string.loction_need_gps));
                    this.container.setVisibility(View.VISIBLE);
                }
                return g8.k_2.a;
            // Any type other than 0 lands here, so only 0 shows the GPS message.
            default:
                if (((Boolean) obj).booleanValue()) {
                    this.container.setVisibility(View.GONE);
                } else {
                    OtherFragment otherFragment2 = this.fragment;
                    this.hintText.setText(otherFragment2.getString(R.string.location_need_location));
                    this.container.setVisibility(View.VISIBLE);
                }
                return g8.k_2.a;
        }
    }
}
