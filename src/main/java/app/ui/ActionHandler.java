package app.ui;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.h0_2;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlelor.base.activity.LanguageActivity;
import com.garlelor.base.activity.WebUrlActivity;
import com.garlelor.signal.MainActivity;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;
import com.garlelor.signal.ui.wifi.WifiFragment;

import app.device.FindDeviceDialog;
import app.device.WifiDetailFragment;
import app.bluetooth.BluetoothScanFragment;
import app.bluetooth.EmptyFragment;
import app.signal.ui.PhoneSignalDialog;
import ranging.RangingResult2;
import app.splitinstall.DebugFlags;
import app.locale.AppLocales;

import app.signal.cell.m_2;
import u1.q_2;
import u8.l_2;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The callback is dispatched on mode, and the target and argument are cast per branch, so a wrong
 * pairing throws ClassCastException.
 */
public final class ActionHandler implements l_2 {
    public final Object target;

    public ActionHandler(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final int mode;

    @Override
    public final Object g(final Object o) {
        // Most branches return unit; modes 1, 3 and 6 and the default return a computed value.
        final g8.k_2 unit = g8.k_2.a;
        switch (mode) {
            case 0: {
                final MainActivity activity = (MainActivity) this.target;
                final h0_2 callback = (h0_2) o;
                callback.getClass();
                final DrawerLayout drawerLayout = activity.drawerLayout;
                if (drawerLayout == null) {
                    v8.i_2.c("drawerLayout");
                    throw null;
                }
                // 8388611 is Gravity.START.
                final View startDrawer = drawerLayout.e(8388611);
                // When DrawerLayout.k reports true for the start drawer, the back press goes to
                // drawerLayout.c and the app stays open.
                if (startDrawer != null ? DrawerLayout.k(startDrawer) : false) {
                    final DrawerLayout drawerLayout2 = activity.drawerLayout;
                    if (drawerLayout2 == null) {
                        v8.i_2.c("drawerLayout");
                        throw null;
                    }
                    // The drawer is looked up again through the re-read field; if it is gone, null
                    // is returned instead of unit.
                    final View drawer = drawerLayout2.e(8388611);
                    if (drawer == null) {
                        a2.a_2.i(DrawerLayout.i(8388611), "No drawer view found with gravity ");
                        return null;
                    }
                    drawerLayout2.c(drawer, true);
                }
                else if (activity.backPressedOnce) {
                    activity.finish();
                }
                else {
                    // First back press: ask for a second one before exiting.
                    activity.backPressedOnce = true;
                    final DrawerLayout drawerLayout3 = activity.drawerLayout;
                    if (drawerLayout3 == null) {
                        v8.i_2.c("drawerLayout");
                        throw null;
                    }
                    final String string = activity.getString(R.string.press_again_exit);
                    final k5.j_2 snackbar = k5.j_2.g(drawerLayout3, string, 0);
                    final ClickDispatcher clickListener = new ClickDispatcher(0, activity);
                    snackbar.h(snackbar.h.getText(R.string.action_cancel), clickListener);
                    snackbar.i();
                    // After 2000 ms a1.a_2 runs with the activity on the main thread.
                    new Handler(Looper.getMainLooper()).postDelayed(new a1.a_2(2, activity), 2000L);
                }
                return unit;
            }
            case 1: {
                return ((d9.e_2) this.target).b((Integer) o);
            }
            case 2: {
                final WifiDetailFragment wifiDetailFragment = (WifiDetailFragment) this.target;
                final RangingResult2 rangingResult2 = (RangingResult2) o;
                final TextView distanceText = wifiDetailFragment.distanceText;
                // Without a distance view only the find dialog is updated, and a null result is
                // still passed to it.
                if (distanceText != null) {
                    final String distanceFormat = wifiDetailFragment.o(R.string.distance_format);
                    distanceFormat.getClass();
                    Object value;
                    if (rangingResult2 != null) {
                        value = rangingResult2.distance;
                    }
                    else {
                        value = null;
                    }
                    String formatted;
                    // The locale rule is the app locale when useAppLocale is set and English
                    // otherwise.
                    if (DebugFlags.useAppLocale) {
                        formatted = String.format(AppLocales.getAppLocale(), distanceFormat, Arrays.copyOf(new Object[] { value }, 1));
                    }
                    else {
                        formatted = String.format(Locale.ENGLISH, distanceFormat, Arrays.copyOf(new Object[] { value }, 1));
                    }
                    distanceText.setText((CharSequence) formatted);
                }
                final FindDeviceDialog findDeviceDialog = wifiDetailFragment.findDeviceDialog;
                if (findDeviceDialog != null) {
                    findDeviceDialog.updateResult(rangingResult2);
                }
                return unit;
            }
            case 3: {
                final h8.a_2 collection = (h8.a_2) this.target;
                // This compares by identity, so the collection itself is rendered as (this
                // Collection) rather than through String.valueOf.
                if (o == collection) {
                    return "(this Collection)";
                }
                return String.valueOf(o);
            }
            case 4: {
                final BluetoothScanFragment bluetoothScanFragment = (BluetoothScanFragment) this.target;
                final List list = (List) o;
                // Lists that arrive while the fragment is inactive are dropped, not kept for
                // later.
                if (bluetoothScanFragment.active) {
                    bluetoothScanFragment.deviceAdapter.L(list);
                    final a0.j_2 binding = bluetoothScanFragment.binding;
                    binding.getClass();
                    final TextView textView = (TextView) binding.b;
                    // The count is shown in brackets, so 5 devices give (5).
                    final Integer count = list.size();
                    String formatted2;
                    if (DebugFlags.useAppLocale) {
                        formatted2 = String.format(AppLocales.getAppLocale(), "(%d)", Arrays.copyOf(new Object[] { count }, 1));
                    }
                    else {
                        formatted2 = String.format(Locale.ENGLISH, "(%d)", Arrays.copyOf(new Object[] { count }, 1));
                    }
                    textView.setText((CharSequence) formatted2);
                }
                return unit;
            }
            case 5: {
                ((EmptyFragment) this.target).adapter.L((List) o);
                return unit;
            }
            case 6: {
                final o1.f navHostListener = (o1.f) this.target;
                final m1.g_2 entry = (m1.g_2) o;
                entry.getClass();
                return new m_2(navHostListener, 1, entry);
            }
            case 7: {
                final LanguageActivity languageActivity = (LanguageActivity) this.target;
                final h0_2 callback3 = (h0_2) o;
                callback3.getClass();
                // While searching, back clears the query text and the filter instead of closing
                // the activity.
                if (languageActivity.searching) {
                    final SearchView searchView = languageActivity.searchView;
                    if (searchView != null) {
                        final SearchView.SearchAutoComplete queryText = searchView.p;
                        queryText.setText("");
                        queryText.setSelection(queryText.length());
                        searchView.g0 = "";
                    }
                    languageActivity.filter(null);
                }
                else {
                    languageActivity.finish();
                }
                return unit;
            }
            case 8: {
                final WebUrlActivity webUrlActivity = (WebUrlActivity) this.target;
                final h0_2 callback4 = (h0_2) o;
                callback4.getClass();
                final WebView webView = webUrlActivity.webView;
                if (webView != null) {
                    // Back walks the page history first and finishes only when there is none left.
                    if (webView.canGoBack()) {
                        final WebView webView2 = webUrlActivity.webView;
                        if (webView2 != null) {
                            webView2.goBack();
                            return unit;
                        }
                        v8.i_2.c("webView");
                        throw null;
                    }
                    else {
                        webUrlActivity.finish();
                        return unit;
                    }
                }
                else {
                    v8.i_2.c("webView");
                    throw null;
                }
            }
            case 9: {
                PhoneSignalDialog.updateSignalStrength((PhoneSignalDialog) this.target, (SignalStrength) o);
                return unit;
            }
            case 10: {
                final q_2 holder = (q_2) this.target;
                final e2.d_2 spec = (e2.d_2) o;
                spec.getClass();
                holder.g = spec;
                return unit;
            }
            case 11: {
                final SquatterDetailActivity squatterDetailActivity = (SquatterDetailActivity) this.target;
                final h0_2 callback5 = (h0_2) o;
                callback5.getClass();
                // With no squatter, the activity finishes without setting a result.
                if (squatterDetailActivity.squatter == null) {
                    squatterDetailActivity.finish();
                }
                else {
                    final Intent intent = new Intent();
                    intent.putExtra("result_squatter", squatterDetailActivity.squatter);
                    // The result must be set before finish for the caller to receive it; result
                    // code 1006 goes with the result_squatter extra.
                    squatterDetailActivity.setResult(1006, intent);
                    squatterDetailActivity.finish();
                }
                return unit;
            }
            case 12: {
                WifiFragment.updateWifiInfo((WifiFragment) this.target, (WifiInfo) o);
                return unit;
            }
            default: {
                final Pattern pattern = (Pattern) this.target;
                final String s = (String) o;
                s.getClass();
                // matches() needs the whole string to match, unlike find(), so with \d+ the string
                // 123 matches and a123 does not.
                return pattern.matcher((CharSequence) s).matches();
            }
        }
    }
}
