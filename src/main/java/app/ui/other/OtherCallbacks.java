/*
 * Serves OtherFragment as both a list item click handler and a permission result callback. For
 * clicks, type 0 opens CpuInfoActivity for the item with id "cpu" and a share/copy dialog for any
 * other item; every other type always opens the dialog. onActivityResult ignores type. A grant
 * starts the location tracker. A denial that comes back within 500 ms without a rationale opens
 * the app details settings. Both outcomes then push the result into the view model.
 */
package app.ui.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.garlelor.ads.AdsApplication;
import com.garlelor.base.utils.DialogUtils;

import com.garlelor.signal.device.CpuInfoActivity;
import com.garlelor.signal.ui.other.OtherFragment;
import kotlin.jvm.internal.Intrinsics;


public final class OtherCallbacks implements BaseQuickAdapter.OnItemClickListener, ActivityResultCallback {
    public final int type;
    public final OtherFragment fragment;

    public OtherCallbacks(OtherFragment otherFragment, int i) {
        this.type = i;
        this.fragment = otherFragment;
    }

    @Override
    public final void onClick(BaseQuickAdapter adapter, View view, int i) {
        switch (this.type) {
            case 0:
                // getOrNull returns null for a position outside the list, so a stale index simply
                // ends the click.
                InfoItem infoItem = (InfoItem) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), i);
                if (infoItem != null) {
                    if (Intrinsics.areEqual(infoItem.id, "cpu")) {
                        this.fragment.startActivity(new Intent(this.fragment.getContext(), CpuInfoActivity.class));
                        return;
                    } else {
                        OtherFragment otherFragment = this.fragment;
                        FragmentManager manager = otherFragment.getFragmentManager();
                        String value = infoItem.value;
                        String title = infoItem.title;
                        // When the fragment manager is null, no dialog is shown and nothing else
                        // happens.
                        if (manager != null) {
                            DialogUtils.INSTANCE.showShareCopyFragment(manager, title, value);
                        }
                        return;
                    }
                }
                return;
            default:
                InfoItem g12 = (InfoItem) kotlin.collections.CollectionsKt.getOrNull(adapter.getItems(), i);
                if (g12 != null) {
                    FragmentManager manager2 = this.fragment.getFragmentManager();
                    String value2 = g12.value;
                    String title2 = g12.title;
                    if (manager2 != null) {
                        DialogUtils.INSTANCE.showShareCopyFragment(manager2, title2, value2);
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result must be a non-null Boolean; a null value makes booleanValue throw.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        OtherFragment otherFragment = this.fragment;
        if (booleanValue) {
            Context context = otherFragment.getContext();
            if (context != null) {
                otherFragment.locationTracker.start(context, 1000L);
            }
        } else {
            // The lastUpdateTime stamp is written just before the permission request is launched.
            // Example: launched at 10000 and answered at 10120, the gap of 120 is under 500, so
            // with no rationale the app details settings open. An answer at 12000 gives 2000, and
            // nothing is opened.
            if (!otherFragment.shouldShowRequestPermissionRationale(otherFragment.locationPermission) && System.currentTimeMillis() - otherFragment.lastUpdateTime < 500) {
                Intent p = com.bumptech.glide.e_2.p(otherFragment.getContext(), "android.settings.APPLICATION_DETAILS_SETTINGS");
                otherFragment.settingsLauncher.launch(p);
                // The left-app flag is set only when the settings screen has been launched.
                AdsApplication.Companion.setLeftApp(true);
            }
        }
        // Runs after either branch, so observers of mutableStatus get the granted or denied value
        // every time.
        LocationViewModel locationViewModel = otherFragment.viewModel;
        if (locationViewModel != null) {
            locationViewModel.mutableStatus.i((Boolean) obj);
        } else {
            // This Kotlin helper always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
