/*
 * Passes one value to one of several screens, chosen by the mode and target fixed at construction.
 * Back presses reach the main, language, web page and squatter detail screens, and lists reach the
 * Bluetooth scan and empty fragments. Signal strength and Wi-Fi info go to a dialog and a
 * fragment, and any other mode tests a string against a regex Pattern. Every branch but the last
 * returns the same unit value; the last returns a Boolean.
 */
package app.ui;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SignalStrength;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlelor.base.activity.LanguageActivity;
import com.garlelor.base.activity.WebUrlActivity;
import com.garlelor.signal.MainActivity;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.wifi.SquatterDetailActivity;
import com.garlelor.signal.ui.wifi.WifiFragment;

import app.bluetooth.BluetoothScanFragment;
import app.bluetooth.EmptyFragment;
import app.locale.AppLocales;
import app.splitinstall.DebugFlags;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.signal.ui.PhoneSignalDialog;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

/**
 * The callback is dispatched on mode, and the target and argument are cast per branch, so a wrong
 * pairing throws ClassCastException. Kinds 1 to 8, 10 and 11 return with their target classes.
 */
public final class ActionHandler implements ValueAction {
    /**
     * Receiver for the current mode. Its runtime class must match the cast in that mode's branch,
     * and this is checked only when invoke runs.
     */
    public final Object target;

    public ActionHandler(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Values 0, 4, 5, 7, 8, 9, 11 and 12 have their own branch; any other value, for example 1,
     * falls to the Pattern match.
     */
    public final int mode;

    @Override
    public final Object invoke(final Object o) {
        // Kinds 0 and 9 return unit; the default returns whether the pattern matches.
        final kotlin.Unit unit = g8.k_2.a;
        switch (mode) {
            case 0: {
                final MainActivity activity = (MainActivity) this.target;
                final OnBackPressedCallback callback = (OnBackPressedCallback) o;
                // getClass() throws NullPointerException on a null callback, so it works as a null
                // check; the callback is not used after this.
                callback.getClass();
                final DrawerLayout drawerLayout = activity.drawerLayout;
                // A drawer that was never set throws UninitializedPropertyAccessException, so the
                // throw null after it is never reached.
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                // 8388611 is Gravity.START.
                // When the start drawer is open, the back press closes it and the app stays open.
                if (drawerLayout.isDrawerOpen(8388611)) {
                    final DrawerLayout drawerLayout2 = activity.drawerLayout;
                    if (drawerLayout2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                        throw null;
                    }
                    // backPressedOnce is left unchanged here, so after the drawer closes, leaving
                    // the app still takes two presses.
                    drawerLayout2.closeDrawer(8388611, true);
                }
                else if (activity.backPressedOnce) {
                    activity.finish();
                }
                else {
                    // First back press: ask for a second one before exiting.
                    activity.backPressedOnce = true;
                    final DrawerLayout drawerLayout3 = activity.drawerLayout;
                    if (drawerLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                        throw null;
                    }
                    final String string = activity.getString(R.string.press_again_exit);
                    final k5.j_2 snackbar = k5.j_2.g(drawerLayout3, string, 0);
                    final ClickDispatcher clickListener = new ClickDispatcher(0, activity);
                    snackbar.h(snackbar.h.getText(R.string.action_cancel), clickListener);
                    snackbar.i();
                    // The delayed task runs on the main thread 2000 ms after this press, whatever
                    // thread called invoke.
                    new Handler(Looper.getMainLooper()).postDelayed(new a1.a_2(2, activity), 2000L);
                }
                return unit;
            }
            case 4: {
                final BluetoothScanFragment bluetoothScanFragment = (BluetoothScanFragment) this.target;
                final List list = (List) o;
                // When the fragment is not active, the list is dropped and neither the adapter nor
                // the count text changes.
                if (bluetoothScanFragment.active) {
                    bluetoothScanFragment.deviceAdapter.submitList(list);
                    final TextView textView = bluetoothScanFragment.countText;
                    // The count is the size of the submitted list, so three items give the text
                    // "(3)" under the English locale.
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
                ((EmptyFragment) this.target).adapter.submitList((List) o);
                return unit;
            }
            case 7: {
                final LanguageActivity languageActivity = (LanguageActivity) this.target;
                final OnBackPressedCallback callback3 = (OnBackPressedCallback) o;
                callback3.getClass();
                // While a search is open, back clears the query and calls filter(null) instead of
                // leaving.
                if (languageActivity.searching) {
                    final SearchView searchView = languageActivity.searchView;
                    // With no search view the query text can't be cleared, but filter(null) still
                    // runs.
                    if (searchView != null) {
                        final SearchView.SearchAutoComplete queryText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                        queryText.setText("");
                        queryText.setSelection(queryText.length());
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
                final OnBackPressedCallback callback4 = (OnBackPressedCallback) o;
                callback4.getClass();
                final WebView webView = webUrlActivity.webView;
                if (webView != null) {
                    // Back steps through the page history first, and the activity finishes only
                    // when there is none.
                    if (webView.canGoBack()) {
                        final WebView webView2 = webUrlActivity.webView;
                        if (webView2 != null) {
                            webView2.goBack();
                            return unit;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("webView");
                        throw null;
                    }
                    else {
                        webUrlActivity.finish();
                        return unit;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            }
            case 9: {
                PhoneSignalDialog.loadSignalItems((PhoneSignalDialog) this.target, (SignalStrength) o);
                return unit;
            }
            case 11: {
                final SquatterDetailActivity squatterDetailActivity = (SquatterDetailActivity) this.target;
                final OnBackPressedCallback callback5 = (OnBackPressedCallback) o;
                callback5.getClass();
                // With no squatter the activity finishes without setting a result. Otherwise it
                // returns result code 1006 with the squatter under "result_squatter".
                if (squatterDetailActivity.squatter == null) {
                    squatterDetailActivity.finish();
                }
                else {
                    final Intent intent = new Intent();
                    intent.putExtra("result_squatter", squatterDetailActivity.squatter);
                    // setResult comes before finish so that the result is set by the time the
                    // activity ends.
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
                // A null string fails here with NullPointerException before any matching.
                s.getClass();
                // matches() needs the whole string to fit. With pattern \d+, "123" gives true and
                // "12a" gives false, and the result is boxed to Boolean.
                return pattern.matcher((CharSequence) s).matches();
            }
        }
    }
}
