package app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.w0;

import com.garlelor.signal.device.CpuInfoActivity;
import com.garlelor.signal.ui.other.OtherFragment;

import dialog.ShareCopyDialog;
import state.AppState;

/**
 * One class handles two roles. Method a handles list item clicks, where type matters. Method b
 * handles the permission result, which ignores type.
 */
public final class OtherCallbacks implements r3.g_2, b.b_2 {
    public final int type;
    public final OtherFragment fragment;

    public OtherCallbacks(OtherFragment otherFragment, int i) {
        this.type = i;
        this.fragment = otherFragment;
    }

    @Override // r3.g_2
    public final void a(r3.h_2 adapter, View view, int i) {
        switch (this.type) {
            case 0:
                // When j0 yields no item for the position, the click does nothing.
                InfoItem infoItem = (InfoItem) h8.k_2.j0(adapter.d, i);
                if (infoItem != null) {
                    // Only the item with id "cpu", and only for type 0, opens the CPU screen.
                    // Every other item opens the share and copy dialog.
                    if (v8.i_2.a(infoItem.id, "cpu")) {
                        this.fragment.S(new Intent(this.fragment.i(), CpuInfoActivity.class));
                        return;
                    } else {
                        OtherFragment otherFragment = this.fragment;
                        w0 manager = otherFragment.h();
                        String value = infoItem.value;
                        String title = infoItem.title;
                        if (manager != null) {
                            ShareCopyDialog shareCopyDialog = new ShareCopyDialog();
                            shareCopyDialog.content = value;
                            shareCopyDialog.title = title;
                            shareCopyDialog.a0(manager, "share_copy_dialog");
                        }
                        return;
                    }
                }
                return;
            default:
                InfoItem g12 = (InfoItem) h8.k_2.j0(adapter.d, i);
                if (g12 != null) {
                    w0 manager2 = this.fragment.h();
                    String value2 = g12.value;
                    String title2 = g12.title;
                    if (manager2 != null) {
                        ShareCopyDialog shareCopyDialog2 = new ShareCopyDialog();
                        shareCopyDialog2.content = value2;
                        shareCopyDialog2.title = title2;
                        shareCopyDialog2.a0(manager2, "share_copy_dialog");
                    }
                    return;
                }
                return;
        }
    }

    @Override // b.b_2
    public final void b(Object obj) {
        // obj must be a Boolean. Any other type throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        OtherFragment otherFragment = this.fragment;
        if (booleanValue) {
            Context context = otherFragment.i();
            if (context != null) {
                // When the fragment has no context, tracking does not start, but the status below
                // is still posted.
                otherFragment.locationTracker.c(context, 1000L);
            }
        } else {
            // A denial with R false, within 500 ms of the request time set in the click listener,
            // opens app settings. A slower denial only updates status.
            if (!otherFragment.R(otherFragment.locationPermission) && System.currentTimeMillis() - otherFragment.lastUpdateTime < 500) {
                Intent p = com.bumptech.glide.e_2.p(otherFragment.i(), "android.settings.APPLICATION_DETAILS_SETTINGS");
                otherFragment.settingsLauncher.a(p);
                AppState.openedSystemScreen = true;
            }
        }
        LocationViewModel locationViewModel = otherFragment.viewModel;
        if (locationViewModel != null) {
            // The status is posted for both grant and denial.
            locationViewModel.mutableStatus.i((Boolean) obj);
        } else {
            v8.i_2.c("viewModel");
            throw null;
        }
    }
}
