/*
 * Shows a bottom sheet with one device's name, signal strength and distance. onCreateView looks up
 * the layout's ten views and keeps them in a MagneticBinding. onViewCreated fills in the device
 * name, attaches FindClickListener kinds 0 and 1, requests the permissions the network type needs,
 * and gives FindDeviceView an icon and a result callback. showScanResult then writes each
 * RangingResult2 to the view and to the RSSI and distance texts. The creator sets networkType,
 * deviceName and dismissCallback before showing the dialog, and onDismiss runs that callback.
 */
package app.device;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.MagneticBinding;
import app.locale.AppLocales;
import app.savedstate.Check;
import app.splitinstall.DebugFlags;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.R;
import com.garlelor.signal.view.FindDeviceView;

import permission.PermissionRequester;
import ranging.RangingResult2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class FindDeviceDialog extends BottomSheetDialogFragment {
    public MagneticBinding binding;
    public FindDeviceView findDeviceView;
    /**
     * Read only in onCreate and onDismiss; onDismiss runs it after the superclass has handled the
     * dismissal.
     */
    public u8.a_2 dismissCallback;

    /**
     * These three stay null until onViewCreated, and showScanResult checks each one, so a result
     * that arrives earlier updates none of them.
     */
    public AppCompatTextView rssiText;
    public AppCompatTextView distanceText;
    public AppCompatTextView scanResultText;

    /**
     * Built during construction with this fragment, so it already exists before onCreate and
     * before the request made in onViewCreated.
     */
    public final PermissionRequester permissionRequester = new PermissionRequester(this);

    public int pendingState = -1;

    /**
     * Only "wifi" and "bluetooth" are recognized; any other value, null included, adds no
     * permissions and sets no icon.
     */
    public String networkType;
    /**
     * A null or empty name is replaced in onViewCreated, so the name view never shows an empty
     * string.
     */
    public String deviceName;

    public FindDeviceDialog() {
    }

    @Override
    public int getTheme() {
        return R.style.bottomDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the returned view is the layout root itself; it
        // must be a LinearLayoutCompat because it is cast to one for the binding.
        View view = layoutInflater.inflate(R.layout.dialog_find_device, viewGroup, false);
        // viewId is moved to each id just before that id's lookup, so when a lookup returns null
        // it still holds the id, and the message names the first missing view. For example, a
        // layout without device_rssi reports device_rssi, and the views after it are never
        // checked.
        int viewId = R.id.cancel_button;
        MaterialButton cancelButton = ((MaterialButton) com.bumptech.glide.f.l(view, R.id.cancel_button));
        if (cancelButton != null) {
            viewId = R.id.device_distance;
            AppCompatTextView distanceView = ((AppCompatTextView) com.bumptech.glide.f.l(view, R.id.device_distance));
            if (distanceView != null) {
                viewId = R.id.device_name;
                AppCompatTextView view2 = ((AppCompatTextView) com.bumptech.glide.f.l(view, R.id.device_name));
                if (view2 != null) {
                    viewId = R.id.device_rssi;
                    AppCompatTextView view3 = ((AppCompatTextView) com.bumptech.glide.f.l(view, R.id.device_rssi));
                    if (view3 != null) {
                        viewId = R.id.device_tip2;
                        View tipView = ((AppCompatTextView) com.bumptech.glide.f.l(view, R.id.device_tip2));
                        if (tipView != null) {
                            viewId = R.id.find_device_view;
                            FindDeviceView view4 = ((FindDeviceView) com.bumptech.glide.f.l(view, R.id.find_device_view));
                            if (view4 != null) {
                                viewId = R.id.loc_perm_btn;
                                TextView view5 = ((TextView) com.bumptech.glide.f.l(view, R.id.loc_perm_btn));
                                if (view5 != null) {
                                    viewId = R.id.loc_perm_text;
                                    TextView view6 = ((TextView) com.bumptech.glide.f.l(view, R.id.loc_perm_text));
                                    if (view6 != null) {
                                        viewId = R.id.loc_perm_tip;
                                        LinearLayoutCompat view7 = ((LinearLayoutCompat) com.bumptech.glide.f.l(view, R.id.loc_perm_tip));
                                        if (view7 != null) {
                                            viewId = R.id.scan_result_text;
                                            AppCompatTextView view8 = ((AppCompatTextView) com.bumptech.glide.f.l(view, R.id.scan_result_text));
                                            if (view8 != null) {
                                                LinearLayoutCompat rootView = (LinearLayoutCompat) view;
                                                this.binding = new MagneticBinding(
                                                        rootView ,         //rootView
                                                        cancelButton ,     //cancelButton
                                                        distanceView ,     //deviceDistance
                                                        view2 ,         //deviceName
                                                        view3 ,         //deviceRssi
                                                        view4 ,         //findDeviceView
                                                        view5 ,         //locPermBtn
                                                        view6 ,         //locPermText
                                                        view7 ,         //locPermTip
                                                        view8           //scanResultText
                                                );
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; after Check.fail the method returns
        // null instead of a view.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Objects.requireNonNull(view);
        // Reads the binding built in onCreateView, so this code runs only after that method has
        // succeeded.
        this.findDeviceView = (FindDeviceView) binding.magneticView;
        if (deviceName == null || deviceName.isEmpty()) {
            deviceName = getString(R.string.device_unknown);
        }
        ((AppCompatTextView) this.binding.valueView).setText(deviceName);
        rssiText = (AppCompatTextView) binding.trendView;
        distanceText = (AppCompatTextView) binding.contentView;
        scanResultText = (AppCompatTextView) binding.statusView;

        ((MaterialButton) binding.topBar).setOnClickListener(new FindClickListener(this,0));

        binding.root.setOnClickListener(new FindClickListener(this,1));
        // 检测权限
        List<String> permissions = new ArrayList<>();
        // Worked example: for "wifi" on API 30 the list is just ACCESS_FINE_LOCATION, and on API
        // 34 it also holds NEARBY_WIFI_DEVICES. "bluetooth", or "wifi" below API 28, leaves the
        // list empty.
        if (Intrinsics.areEqual(networkType,"wifi") && (Build.VERSION.SDK_INT >= 28 )){
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (Build.VERSION.SDK_INT >= 33){
                permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES);
            }
        }
        // The request is made even with an empty list, with LazyValue kind 0 as the second
        // argument.
        permissionRequester.requestPermissions(permissions,new LazyValue(this,0));


        // Intrinsics.areEqual compares with equals and returns false for a null networkType, so a
        // null type reaches neither branch.
        if (Intrinsics.areEqual(networkType,"bluetooth")) {
            if (this.findDeviceView != null) {
                this.findDeviceView.setBitmap(loadDrawableBitmap(R.drawable.ic_bluetooth));
            }
        } else if (Intrinsics.areEqual(networkType,"wifi")) {
            if (this.findDeviceView != null) {
                this.findDeviceView.setBitmap(loadDrawableBitmap(R.drawable.ic_wifi_wifi));
            }
        }

        if (this.findDeviceView != null) {
            // LazyValue kind 1 becomes the view's result callback; this is skipped when the
            // binding held no FindDeviceView.
            this.findDeviceView.setOnResultCallback(new LazyValue(this,1));
        }
    }

    /**
     * Draws the drawable at its intrinsic size into a new ARGB_8888 bitmap, so a 48 by 48 drawable
     * gives a 48 by 48 bitmap. It returns null when getDrawable finds nothing. requireContext
     * throws when the fragment has no context, and createBitmap needs a positive intrinsic width
     * and height.
     */
    public final Bitmap loadDrawableBitmap(int i) {
        Drawable drawable = requireContext().getDrawable(i);
        if (drawable == null) {
            return null;
        }
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // A drawable draws only inside its bounds, which start empty, so without this call the
        // bitmap would stay transparent.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    /**
     * The view receives the result even when it is null, while a null result leaves both texts as
     * they were.
     */
    public final void showScanResult(RangingResult2 result) {
        if (this.findDeviceView != null) {
            this.findDeviceView.setRangResult(result);
        }
        if (result != null) {
            int rssi = result.rssi;
            Double distance = result.distance;
            if (rssiText != null) {
                // Worked example: an rssi of -57 shows as "-57 dBm".
                rssiText.setText(rssi + " dBm");
            }
            if (distanceText != null) {
                String text;
                // "%.02f" rounds to two decimals, so 3.456 becomes "3.46 M" in English; with the
                // app locale the separator follows that locale, for example "3,46 M" for German.
                if (DebugFlags.useAppLocale) {
                     Locale locale = AppLocales.appLocale;
                    text = String.format(AppLocales.getAppLocale(),"%.02f M", distance);
                }else {
                    text = String.format(Locale.ENGLISH,"%.02f M", distance);
                }
                distanceText.setText(text);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Objects.requireNonNull(dialogInterface);
        super.onDismiss(dialogInterface);
        // The field is copied to a local and null-checked, so a dialog dismissed before a callback
        // was set only runs the superclass step.
        u8.a_2 callback = this.dismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is read on every start, after super.onStart, so the sheet is set up again each
        // time the fragment starts.
        Dialog dialog = getDialog();
        BottomSheetDialog bottomSheetDialog;
        // Only a BottomSheetDialog with a non-null behavior is adjusted; anything else is left
        // unchanged.
        if (dialog instanceof BottomSheetDialog) {
            bottomSheetDialog = (BottomSheetDialog) dialog;
        } else  {
            bottomSheetDialog = null;
        }
        BottomSheetDialog bottomSheetDialog2 = bottomSheetDialog;
        if (bottomSheetDialog2 != null) {
            BottomSheetBehavior behavior = bottomSheetDialog2.getBehavior();
            if (behavior != null) {
                behavior.setState(3);
                // With skipCollapsed set, the sheet is not left in the collapsed state when it is
                // dragged down after being opened.
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a dismiss callback, the dialog is dismissed right after creation.
        if (dismissCallback == null) {
            // An instance that has only gone through the no-argument constructor has none of the
            // creator's fields, so it takes this path.
            dismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding is null after this, so nothing may read it once onDestroyView has run.
        this.binding = null;
    }
}
