package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlelor.signal.MainActivity;
import com.garlelor.signal.ad.FreeAdActivity;
import com.garlelor.signal.device.CpuInfoActivity;
import com.garlelor.signal.ui.other.DewPointActivity;

import app.signal.ui.PhoneSignalDialog;

/** Click listener that runs the action selected by {@code kind} on its bound target. */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * kind picks the branch in onClick, and target must be the type that branch casts to, or the
     * click throws ClassCastException. Kinds 2, 4 to 18 and 21 to 28 return with their target
     * classes.
     */
    public final int kind;
    public final Object target;

    /**
     * Nothing is checked here, so a mismatched kind and target only fails when the view is
     * clicked.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view is never read. Every branch acts on target alone, so one instance can serve
     * several views.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 cancels the pending exit of MainActivity's "press again to exit".
            case 0:
                ((MainActivity) target).backPressedOnce = false;
                return;
            // Kind 1 opens FreeAdActivity from the target activity. ShowExchangeSuccessTask uses
            // it as the action of its notice.
            case 1:
                Activity activity = (Activity) target;
                Intent intent = new Intent(activity, FreeAdActivity.class);
                activity.startActivity(intent);
                return;
            // This branch and the other finish branches (12 to 19, 24, 25 and default) close the
            // target activity. The cast decides which activity class each kind accepts.
            case 3:
                Activity cpuInfoActivity = (CpuInfoActivity) target;
                int cpuInfoCode = CpuInfoActivity.code;
                cpuInfoActivity.finish();
                return;
            case 19:
                Activity dewPointActivity = (DewPointActivity) target;
                int dewPointFlag = DewPointActivity.DEFAULT_FLAG;
                dewPointActivity.finish();
                return;
            case 20:
                ((PhoneSignalDialog) target).dismiss();
                return;
        }
    }
}
