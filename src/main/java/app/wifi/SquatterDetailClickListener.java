/*
 * Click handling for the squatter detail screen, chosen by kind. Kind 0 closes the screen and,
 * when a record is loaded, returns it with result code 1006. Kind 1 offers the record's MAC
 * address in the share and copy dialog. Any other kind does the same for its IP address.
 */
package app.wifi;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.garlelor.base.utils.DialogUtils;

import com.garlelor.signal.R;
import com.garlelor.signal.db.SquatterBean;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;

public final class SquatterDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final SquatterDetailActivity activity;

    public SquatterDetailClickListener(SquatterDetailActivity squatterDetailActivity, int kind) {
        this.kind = kind;
        this.activity = squatterDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        String string = null;
        SquatterDetailActivity activity = this.activity;
        switch (kind) {
            case 0:
                int requestCode = SquatterDetailActivity.requestCode;
                // Without a record the screen closes with no result set, so the caller gets its
                // default result.
                if (activity.squatter == null) {
                    activity.finish();
                    return;
                }
                Intent intent = new Intent();
                // The record goes back under the key "result_squatter" with result code 1006.
                intent.putExtra("result_squatter", activity.squatter);
                activity.setResult(1006, intent);
                activity.finish();
                return;
            case 1:
                // Case 1 needs a loaded record, because the MAC is read from it before any null
                // check. Nothing is shown when the MAC is null or empty.
                SquatterBean squatterBean = activity.squatter;
                String mac = squatterBean.getMac();
                if (mac != null && mac.length() != 0) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    SquatterBean squatterBean2 = activity.squatter;
                    if (squatterBean2 != null) {
                        string = squatterBean2.getMac();
                    }
                    String string2 = activity.getString(R.string.mac_address);
                    if (supportFragmentManager != null) {
                        // The dialog label comes from the mac_address string resource, and the
                        // value is the record's MAC.
                        DialogUtils.INSTANCE.showShareCopyFragment(supportFragmentManager, string2, string);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Unlike case 1, this opens the IP dialog even when the record is missing, passing
                // null as the value.
                int requestCode2 = SquatterDetailActivity.requestCode;
                FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();
                SquatterBean squatterBean3 = activity.squatter;
                if (squatterBean3 != null) {
                    string = squatterBean3.getIp();
                }
                String string3 = activity.getString(R.string.ip_address);
                if (supportFragmentManager2 != null) {
                    DialogUtils.INSTANCE.showShareCopyFragment(supportFragmentManager2, string3, string);
                    return;
                }
                return;
        }
    }
}
