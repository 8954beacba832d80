/*
 * Routes view clicks through one listener class. Each instance carries an integer kind and an
 * Object target, and onClick switches on kind to cast the target and act on it. Most branches
 * finish an activity, dismiss a dialog or forward to the target's onTap. Kind 1 opens
 * FreeAdActivity and kind 5 tears down a native ad view. Kind 28 picks a store link from
 * ShareManager's channel and the app's package name, then offers it through a plain-text share
 * chooser, or shows a toast when nothing can take it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garlelor.ads.nativeAd.SingleNativeView;
import com.garlelor.base.activity.HelpActivity;
import com.garlelor.base.activity.LanguageActivity;
import com.garlelor.base.activity.PrivacyActivity;
import com.garlelor.base.activity.SuggestActivity;
import com.garlelor.base.activity.WebUrlActivity;
import com.garlelor.signal.MainActivity;
import com.garlelor.signal.R;
import com.garlelor.signal.ad.FreeAdActivity;
import com.garlelor.signal.device.CpuInfoActivity;
import com.garlelor.signal.ui.magnetic.MagneticActivity;
import com.garlelor.signal.ui.noise.NoiseHistoryActivity;
import com.garlelor.signal.ui.other.DewPointActivity;
import com.garlelor.signal.ui.sensor.SensorActivity;
import com.garlelor.signal.ui.sensor.SensorDetailActivity;
import com.garlelor.signal.ui.wifi.SquatterHelpActivity;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import app.bluetooth.BluetoothController;
import app.bluetooth.BluetoothInfoDialogFragment;
import app.bluetooth.EmptyFragment;
import app.common.ShareManager;
import app.satellite.SignalObserver;
import app.signal.ui.PhoneSignalDialog;
import app.text.FindClickListener;

import java.util.Locale;
import kotlin.text.StringsKt;

/** Click listener that runs the action selected by {@code kind} on its bound target. */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * kind picks the branch in onClick, and target must be the type that branch casts to, or the
     * click throws ClassCastException. Kinds 2, 4 to 11, 13 to 16, 18, 21 to 23, 26 and 27 return
     * with their target classes.
     */
    public final int kind;
    /**
     * Typed as Object so one class serves every kind; the cast happens only inside onClick, so a
     * mismatch between kind and target surfaces on the first click, not at construction.
     */
    public final Object target;

    /**
     * Stores both values without checks; any int is accepted as kind.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Assigned only on the kind 28 path, where every branch of the channel switch sets it
        // before the share step reads it.
        String url;
        int kind = this.kind;
        Object target = this.target;
        // A kind with no case of its own, e.g. 2 or 29, reaches default and is cast to
        // SquatterHelpActivity.
        switch (kind) {
            // Kind 0 cancels the pending exit of MainActivity's "press again to exit".
            case 0:
                ((MainActivity) target).backPressedOnce = false;
                return;
            case 1:
                // Kind 1 needs any Activity as target; it launches FreeAdActivity with an explicit
                // intent and leaves the target open.
                Activity activity = (Activity) target;
                Intent intent = new Intent(activity, FreeAdActivity.class);
                activity.startActivity(intent);
                return;
            case 3:
                Activity cpuInfoActivity = (CpuInfoActivity) target;
                int cpuInfoCode = CpuInfoActivity.code;
                cpuInfoActivity.finish();
                return;
            case 5:
                // Kind 5 destroys the ad data before dropping the reference, then uses GONE so the
                // view also stops taking layout space; the null check makes a repeat click only
                // re-hide the view.
                SingleNativeView singleNativeView = (SingleNativeView) target;
                int defaultIndex = SingleNativeView.DEFAULT_INDEX;
                NativeUnifiedADData nativeUnifiedADData = singleNativeView.nativeAd;
                if (nativeUnifiedADData != null) {
                    nativeUnifiedADData.destroy();
                }
                singleNativeView.nativeAd = null;
                singleNativeView.setVisibility(View.GONE);
                return;
            case 9:
                ((BluetoothController) target).onTap();
                return;
            case 10:
                ((BluetoothInfoDialogFragment) target).onTap();
                return;
            case 11:
                ((EmptyFragment) target).onTap();
                return;
            case 12:
                // Kinds 3, 12 to 19, 24 and 25 follow one pattern: cast to the named activity and
                // finish it, so the screen beneath it in the back stack, if any, comes forward.
                Activity helpActivity = (HelpActivity) target;
                int helpFlag = HelpActivity.DEFAULT_FLAG;
                helpActivity.finish();
                return;
            case 13:
                Activity languageActivity = (LanguageActivity) target;
                int languageFlag = LanguageActivity.DEFAULT_FLAG;
                languageActivity.finish();
                return;
            case 14:
                Activity privacyActivity = (PrivacyActivity) target;
                int privacyFlag = PrivacyActivity.DEFAULT_FLAG;
                privacyActivity.finish();
                return;
            case 15:
                Activity suggestActivity = (SuggestActivity) target;
                int suggestFlag = SuggestActivity.DEFAULT_FLAG;
                suggestActivity.finish();
                return;
            case 16:
                Activity webUrlActivity = (WebUrlActivity) target;
                int webUrlFlag = WebUrlActivity.DEFAULT_FLAG;
                webUrlActivity.finish();
                return;
            case 17:
                Activity magneticActivity = (MagneticActivity) target;
                int magneticFlag = MagneticActivity.DEFAULT_FLAG;
                magneticActivity.finish();
                return;
            case 18:
                Activity noiseHistoryActivity = (NoiseHistoryActivity) target;
                int noiseHistoryFlag = NoiseHistoryActivity.DEFAULT_FLAG;
                noiseHistoryActivity.finish();
                return;
            case 19:
                Activity dewPointActivity = (DewPointActivity) target;
                int dewPointFlag = DewPointActivity.DEFAULT_FLAG;
                dewPointActivity.finish();
                return;
            case 20:
                ((PhoneSignalDialog) target).dismiss();
                return;
            case 22:
                ((SignalObserver) target).onTap();
                return;
            case 24:
                Activity sensorActivity = (SensorActivity) target;
                int sensorFlag = SensorActivity.DEFAULT_FLAG;
                sensorActivity.finish();
                return;
            case 25:
                Activity sensorDetailActivity = (SensorDetailActivity) target;
                int sensorDetailFlag = SensorDetailActivity.DEFAULT_FLAG;
                sensorDetailActivity.finish();
                return;
            case 28:
                ShareManager shareManager = (ShareManager) target;
                // Runs refresh(false, false) before channel and context are read, so the lookups
                // below see whatever state refresh leaves.
                shareManager.refresh(false, false);
                String channel = shareManager.channel;
                // A null channel skips the channel switch and goes straight to the generic app
                // page.
                if (channel != null) {
                    // The string switch matches with equals, so channel names must match exactly,
                    // including case; e.g. "Huawei" would fall to default.
                    switch (channel) {
                        case "baidu":
                            Context baiduContext = shareManager.getContext();
                            // Without a context the package is null, which sets url to null and so
                            // reaches the generic fallback below.
                            String baiduPackage = baiduContext != null ? baiduContext.getPackageName() : null;
                            if (baiduPackage != null) {
                                switch (baiduPackage) {
                                    case "com.garlelor.colour":
                                        url = "https://shouji.baidu.com/detail/5000006522";
                                        break;
                                    case "com.garlelor.signal":
                                        url = "https://shouji.baidu.com/detail/5000029720";
                                        break;
                                    case "com.garlelor.bestscore":
                                        // Only this package depends on locale: a default language
                                        // such as "en" takes the fixed link on the next line,
                                        // while "zh" uses getShareUrl; the prefix test is
                                        // case-sensitive.
                                        String baiduLanguage = Locale.getDefault().getLanguage();
                                        if (!StringsKt.startsWith(baiduLanguage, "zh", false)) {
                                            url = "https://url.cloud.huawei.com/pfAVait4Qw?shareTo=qrcode";
                                            break;
                                        } else {
                                            // If getShareUrl returns null here, the null check
                                            // that follows replaces it with the generic page.
                                            url = shareManager.getShareUrl();
                                            break;
                                        }
                                    case "com.garlelor.apkanaly":
                                        url = "https://shouji.baidu.com/detail/5000036508";
                                        break;
                                    case "com.garlelor.current":
                                        url = "https://shouji.baidu.com/detail/5000011407";
                                        break;
                                    default:
                                        url = null;
                                        break;
                                }
                            } else {
                                url = null;
                            }
                            // Unknown or missing package: share the generic app page
                            if (url == null) {
                                Context fallbackContext = shareManager.getContext();
                                url = FindClickListener.build("https://www.appshare.example/app?package=", fallbackContext != null ? fallbackContext.getPackageName() : null);
                                break;
                            }
                            break;
                        case "ali":
                        case "oppo":
                        case "vivo":
                        case "yingyongbao":
                        case "xiaomi":
                            // These five channels take getShareUrl as it is, with no generic
                            // fallback step.
                            url = shareManager.getShareUrl();
                            break;
                        case "huawei":
                            Context huaweiContext = shareManager.getContext();
                            // Huawei maps known packages to fixed links like the baidu branch, and
                            // a null context or unknown package again ends at the generic page.
                            String huaweiPackage = huaweiContext != null ? huaweiContext.getPackageName() : null;
                            if (huaweiPackage != null) {
                                switch (huaweiPackage) {
                                    case "com.garlelor.colour":
                                        url = "https://url.cloud.huawei.com/pfAY2PAILu?shareTo=qrcode";
                                        break;
                                    case "com.garlelor.signal":
                                        url = "https://url.cloud.huawei.com/pfAU91CEHS?shareTo=qrcode";
                                        break;
                                    case "com.garlelor.bestscore":
                                        String huaweiLanguage = Locale.getDefault().getLanguage();
                                        // For this package a non-"zh" language gets the fixed
                                        // link, while "zh" builds the generic page from the
                                        // package name rather than calling getShareUrl.
                                        if (!StringsKt.startsWith(huaweiLanguage, "zh", false)) {
                                            url = "https://url.cloud.huawei.com/pfAVait4Qw?shareTo=qrcode";
                                            break;
                                        } else {
                                            Context zhContext = shareManager.getContext();
                                            url = FindClickListener.build("https://www.appshare.example/app?package=", zhContext != null ? zhContext.getPackageName() : null);
                                            break;
                                        }
                                    case "com.garlelor.apkanaly":
                                        url = "https://url.cloud.huawei.com/pfAr7rKOFG?shareTo=qrcode";
                                        break;
                                    case "com.garlelor.current":
                                        url = "https://url.cloud.huawei.com/pfAr7rKOFG?shareTo=qrcode";
                                        break;
                                    default:
                                        url = null;
                                        break;
                                }
                            } else {
                                url = null;
                            }
                            // Unknown or missing package: share the generic app page
                            if (url == null) {
                                Context fallbackContext = shareManager.getContext();
                                url = FindClickListener.build("https://www.appshare.example/app?package=", fallbackContext != null ? fallbackContext.getPackageName() : null);
                                break;
                            }
                            break;
                        case "samsung":
                            Context samsungContext = shareManager.getContext();
                            // Samsung builds the store link from the package name alone, so a null
                            // context passes null into build.
                            url = FindClickListener.build("https://apps.galaxyappstore.com/detail/", samsungContext != null ? samsungContext.getPackageName() : null);
                            break;
                        case "sanliuling":
                            url = shareManager.getShareUrl();
                            break;
                        // "google" and "vip" share the same Play Store details link keyed by
                        // package name.
                        case "google":
                        case "vip":
                            Context googleContext = shareManager.getContext();
                            url = FindClickListener.build("https://play.google.com/store/apps/details?id=", googleContext != null ? googleContext.getPackageName() : null);
                            break;
                        default:
                            // Any channel not listed above, e.g. an empty string, gets the generic
                            // app page.
                            Context defaultContext = shareManager.getContext();
                            url = FindClickListener.build("https://www.appshare.example/app?package=", defaultContext != null ? defaultContext.getPackageName() : null);
                            break;
                    }
                } else {
                    Context noChannelContext = shareManager.getContext();
                    url = FindClickListener.build("https://www.appshare.example/app?package=", noChannelContext != null ? noChannelContext.getPackageName() : null);
                }
                // The context is fetched again after the link is chosen; a null context or an
                // empty link ends the click with neither a chooser nor a toast.
                Context shareContext = shareManager.getContext();
                if (shareContext == null || url.length() == 0) {
                    return;
                }
                // Sends the link as plain text through ACTION_SEND, and the chooser title is the
                // link itself.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", url);
                Intent chooser = Intent.createChooser(shareIntent, url);
                // resolveActivity checks that some activity can take the chooser intent before
                // starting it; when none can, the none_share_app message is shown instead.
                if (chooser.resolveActivity(shareContext.getPackageManager()) != null) {
                    shareContext.startActivity(chooser);
                    return;
                }
                String string = shareContext.getString(R.string.none_share_app);
                if (string != null) {
                    // 1 is Toast.LENGTH_LONG.
                    Toast.makeText(shareContext, string, 1).show();
                }
                return;
            default:
                // Every kind not matched above lands here, so only a SquatterHelpActivity target
                // works for those values.
                Activity squatterHelpActivity = (SquatterHelpActivity) target;
                int squatterHelpFlag = SquatterHelpActivity.DEFAULT_FLAG;
                squatterHelpActivity.finish();
                return;
        }
    }
}
