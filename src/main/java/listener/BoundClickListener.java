package listener;

import android.view.View;
import android.widget.TextView;

import com.garlelor.base.utils.DialogUtils;
import com.garlelor.base.utils.SharePreferencesUtil;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.other.OtherFragment;

import kotlin.jvm.internal.Ref;

/**
 * Clicks on the Other tab's location card. Kind 8 offers the shown coordinates for copy or share;
 * kind 9 switches the altitude between metres and feet, keeps the choice under "altitude_unit" and
 * shows the last altitude again in the new unit.
 */
public final class BoundClickListener implements View.OnClickListener {
    public final OtherFragment fragment;
    public final int kind;
    public final Object bound;

    public BoundClickListener(OtherFragment fragment, int kind, Object bound) {
        this.fragment = fragment;
        this.kind = kind;
        this.bound = bound;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8: {
                CharSequence coordinates = ((TextView) bound).getText();
                if (coordinates != null && coordinates.length() != 0) {
                    DialogUtils.INSTANCE.showShareCopyFragment(fragment.getParentFragmentManager(),
                            fragment.getString(R.string.coordinate_title), coordinates.toString());
                }
                return;
            }
            default: {
                Ref.BooleanRef metres = (Ref.BooleanRef) bound;
                metres.element = !metres.element;
                SharePreferencesUtil.INSTANCE.putBoolean(fragment.requireContext(), "altitude_unit", metres.element);
                fragment.viewModel.altitude.i(fragment.viewModel.altitude.d());
                return;
            }
        }
    }
}
