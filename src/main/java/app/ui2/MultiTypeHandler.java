/*
 * Acts as one callback object for many unrelated roles (menus, splash ads, flings, dialogs,
 * profile install results, window insets, split install state, database connections); the kind
 * fixed at construction picks the role and target holds the collaborator it works on. Constructors
 * either build target themselves or take it from the caller. Each interface method casts target to
 * the type its role needs, so a target of another type makes that cast throw ClassCastException.
 * Splash callbacks branch on kind 2, dialog actions on kinds 5 and 6, and presenter creation on
 * kind 24.
 */
package app.ui2;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.garlelor.base.activity.LanguageActivity;
import com.garlelor.signal.MainActivity;
import com.garlelor.signal.R;
import com.garlelor.signal.activity.SplashActivity2;
import com.garlelor.signal.ui.bluetooth.BluetoothActivity;
import com.garlelor.signal.ui.wifi.SquatterActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import accessibility.NodeInfo;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderLegacy;
import actionbar.MenuClicker;
import ads.SplashAdLoader;
import ads.SplashAdTask;
import app.splitinstall.InstallError;
import app.splitinstall.SessionSource;
import app.splitinstall.SessionState;
import app.sqlite.driver.ConnectionWrapper;
import common.MultiValueHolder;
import containers.Container;
import dbhelper.DatabaseOwner;
import deps.PresenterDeps;
import dialogs.DialogListener;
import downloads.DownloadConfirm;
import factories.ValueFactory;
import flags.LocationFlags;
import inputcontent.ContentInfoApi25;
import menu.MenuCallback;
import menu.MenuModel;
import pager.OffsetListener;
import params.DialogParams;
import presenters.CompositePresenter;
import presenters.PresenterStage;
import presenters.SinglePresenter;
import profiles.InstallDiagnostics;
import providers.InstanceProvider;
import sheet.InsetsEdgeCallback;
import sources.EventSource;
import splitfiles.FileCallback;
import splitfiles.SplitFile;
import splitstate.StateUpdater;
import sqlite.Connection;
import sqlite.ConnectionFactory;
import tunnel.WrappedException;
import viewcompat.FlingTarget;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsState;

public class MultiTypeHandler implements MenuCallback, StateListener, SplashADListener, FlingTarget, DialogListener,
        InstallDiagnostics, SelectionListener, InsetsListener, OffsetListener, FileCallback, InstanceProvider,
        StateUpdater, ConnectionFactory {
    /**
     * Role selector read by the splash, dialog and presenter methods; being final, a handler never
     * changes role after construction.
     */
    public final int kind;
    /**
     * Collaborator for the current role; its runtime type must match what that role's methods cast
     * it to, and it stays null after the (int, boolean) constructor unless assigned later.
     */
    public Object target;

    /**
     * Builds its own target from kind: 23 gets an empty HashSet used by notifyActivities, 21 gets
     * a Container built with 12, and every other value gets an accessibility node provider that
     * holds this handler.
     */
    public MultiTypeHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 23: {
                this.target = new HashSet<>();
                break;
            }
            case 21:
                this.target = new Container(12);
                break;
            default: {
                // the node provider implementation depends on the API level
                Object o;
                if (Build.VERSION.SDK_INT >= 26) {
                    o = new NodeProviderApi26(this);
                } else {
                    o = new NodeProviderLegacy(this);
                }
                this.target = o;
                break;
            }
        }
    }

    /**
     * Sets only kind, so any method that dereferences target fails with a NullPointerException
     * until target is assigned.
     */
    public MultiTypeHandler(int kind, boolean isNew) {
        this.kind = kind;
    }

    /**
     * Kind 28 marks the database role that open relies on.
     */
    public MultiTypeHandler(DatabaseOwner owner) {
        this.kind = 28;
        this.target = owner;
    }

    public MultiTypeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 12 wraps a content URI with its clip description and link URI; API 25 and later use
     * ContentInfoApi25, while older levels get a MultiValueHolder built from the same three values
     * and 18.
     */
    public MultiTypeHandler(Uri uri, ClipDescription description, Uri linkUri) {
        this.kind = 12;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(uri, description, linkUri);
        } else {
            this.target = new MultiValueHolder(uri, description, linkUri, 18);
        }
    }

    public boolean onTransact(int code, int reqId, Bundle data) {
        return false;
    }

    private void releaseLock(long timeout) {
    }

    private void holdLock(long timeout) {
    }

    /**
     * Aborts the NestedScrollView's running scroller animation; onFling calls this before starting
     * a new fling.
     */
    @Override
    public void stopScroll() {
        ((NestedScrollView) this.target).mScroller.abortAnimation();
    }

    /**
     * A zero velocity returns false and leaves the scroll alone; any other value is truncated to
     * int, e.g. 1234.7 becomes 1234, and passed to fling before returning true.
     */
    @Override
    public boolean onFling(float velocity) {
        if (velocity == 0.0F) {
            return false;
        }
        this.stopScroll();
        ((NestedScrollView) this.target).fling((int) velocity);
        return true;
    }

    @Override
    public float getVerticalScrollOffset() {
        // The view's vertical scroll factor is negated before it is returned.
        return -((NestedScrollView) this.target).getVerticalScrollFactorCompat();
    }

    @Override
    public Object createPresenter() {
        switch (this.kind) {
            case 24: {
                PresenterDeps source2 = (PresenterDeps) this.target;
                return new SinglePresenter(
                    (EventSource) source2.source,
                    (MultiValueHolder) source2.holder
                );
            }
            default: {
                PresenterConfig source = (PresenterConfig) this.target;
                return new CompositePresenter(
                    (ValueFactory) source.firstFactory,
                    (ValueFactory) source.secondFactory,
                    (ValueFactory) source.thirdFactory,
                    (ValueFactory) source.fourthFactory,
                    (PresenterStage) source.firstStage,
                    (PresenterStage) source.secondStage,
                    (MultiValueHolder) source.holder
                );
            }
        }
    }

    /**
     * Needs the kind 23 set, filled with LanguageActivity instances; synchronized on this handler,
     * and every activity in the set receives the same payload.
     */
    public synchronized void notifyActivities(Object payload) {
        for (LanguageActivity activity : (HashSet<LanguageActivity>) this.target) {
            activity.update(payload);
        }
    }

    /**
     * Passes the asset manager, the name addAssetPath, Integer and String types and the split
     * APK's path to a helper, then logs the int it returns and hands it back; a null result would
     * fail while unboxing.
     */
    public static final int addAssetPath(AssetManager assets, File splitApk) {
        int bool = (Integer) com.bumptech.glide.f.a0(assets, "addAssetPath", Integer.class, String.class,
                splitApk.getPath());
        Log.d("SplitCompat", "addAssetPath completed with " + bool);
        return bool;
    }

    /**
     * Adds each file in the set to the context's asset manager in turn and ignores the per-file
     * results; synchronized on this handler.
     */
    public synchronized void addAssetPaths(Context context, HashSet<File> apkPaths) {
        AssetManager assets = context.getAssets();
        for (File apk : apkPaths) {
            addAssetPath(assets, apk);
        }
    }

    /**
     * Returns normally only for an empty list; otherwise the throwable built from the iterator by
     * the helper is thrown.
     */
    public static void throwIfNotEmpty(List<?> list) {
        Iterator<?> iterator = list.iterator();
        // any element at all is unexpected here
        if (iterator.hasNext()) {
            throw androidx.activity.f.j(iterator);
        }
    }

    public NodeInfo getFragmentNullAlt(int index) {
        return null;
    }

    public NodeInfo getFragmentNull(int index) {
        return null;
    }

    /**
     * Maps the profile installer result code to its constant name, logs it, and finally stores the
     * code on the ProfileInstallReceiver target.
     */
    @Override
    public void reportResult(int resultCode, Object cause) {
        String code;
        switch (resultCode) {
            case 1:
                code = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                code = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                code = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                code = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                code = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                code = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                code = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                code = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                code = "";
                break;
            case 10:
                code = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                code = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log at error level with cause cast to Throwable, e.g. 7 logs
        // RESULT_IO_EXCEPTION with its cause; all other codes, e.g. 1 as RESULT_INSTALL_SUCCESS,
        // log at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", code);
        } else {
            Log.e("ProfileInstaller", code, (Throwable) cause);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Records every saved destination file in the DialogParams file set and clears the shared
     * allSaved flag on failure; nothing here sets the flag back to true, so one failed save leaves
     * it false.
     */
    @Override
    public void onProfileSaved(SplitFile profile, File destFile, boolean success) {
        DialogParams callback = (DialogParams) this.target;
        ((HashSet<File>) callback.files).add(destFile);
        if (!success) {
            ((AtomicBoolean) callback.allSaved).set(false);
        }
    }

    /**
     * Accepts a null state or one whose status is 0, 5, 6 or 7, and throws InstallError(-1) for
     * any other status; the result is a fresh state carrying the SessionSource target's module
     * names and a new empty list.
     */
    @Override
    public SessionState update(SessionState outShape) {
        SessionSource source = (SessionSource) this.target;
        try {
            if (outShape != null) {
                int code = outShape.status;
                if (code != 0 && code != 5 && code != 6 && code != 7) {
                    throw new InstallError(-1);
                }
            }
            int version = 1;
            if (outShape != null) {
                // The first value passed to SessionState.create is the previous sessionId plus
                // one, e.g. 4 yields 5, or 1 when there is no previous state.
                version = outShape.sessionId + 1;
            }
            return SessionState.create(
                version,
                1,
                0,
                0L,
                0L,
                source.moduleNames,
                new ArrayList<>()
            );
        } catch (RuntimeException e) {
            // Unchecked exceptions propagate as they are; only checked ones are wrapped in
            // WrappedException.
            throw e;
        } catch (Exception e) {
            throw new WrappedException("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.", e);
        }
    }

    /**
     * The name argument is ignored; each call wraps the DatabaseOwner target's database in a new
     * ConnectionWrapper.
     */
    @Override
    public Connection open(String str) {
        DatabaseOwner outer = (DatabaseOwner) this.target;
        return new ConnectionWrapper(outer.database());
    }

    /**
     * Forwards to the ActionMenuView's own menu builder callback when one is set; otherwise the
     * mode change is dropped.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback cb = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (cb != null) {
            cb.onMenuModeChange(menu);
        }
    }

    /**
     * Returns true when toolbar.L.a() returns true, or when the toolbar's item listener selects
     * the item through its owner's window callback with feature id 0; returns false when either
     * listener is missing.
     */
    @Override
    public boolean onMenuItemClick(MenuModel menu, MenuItem item) {
        ActionMenuView menuView = (ActionMenuView) this.target;
        MenuItemClickListener callback = menuView.mOnMenuItemClickListener;
        if (callback != null) {
            // The view's listener must be a ToolbarMenuListener, or this cast throws.
            ToolbarMenuListener cb = (ToolbarMenuListener) callback;
            Toolbar toolbar = cb.toolbar;
            boolean handled;
            if (toolbar.L.a()) {
                handled = true;
            } else {
                ToolbarItemListener inner = toolbar.mOnMenuItemClickListener;
                if (inner == null) {
                    handled = false;
                } else {
                    handled = ((MenuClicker) inner).owner.windowCallback.onMenuItemSelected(0, item);
                }
            }
            if (handled) return true;
        }
        return false;
    }

    @Override
    public void onSelected(int position) {
    }

    @Override
    public void onOffsetChanged(int position, float offset) {
    }

    private void onResumeNoop() {
    }

    private void onPauseNoop() {
    }

    private void onStartNoop() {
    }

    private void onStopNoop() {
    }

    private void onDestroyNoop() {
    }

    /**
     * Swaps the InsetsEdgeCallback for one built from host.i and the new insets: the old callback
     * leaves the bottom sheet behavior's list, the new one is applied to the host window, then
     * registered; the insets are returned as received.
     */
    @Override
    public WindowInsetsState applyWindowInsets(View view, WindowInsetsState insets) {
        m4.e_2 host = (m4.e_2) this.target;
        InsetsEdgeCallback old = host.m;
        if (old != null) {
            host.f.callbacks.remove(old);
        }
        InsetsEdgeCallback fixed = new InsetsEdgeCallback(host.i, insets);
        host.m = fixed;
        fixed.applyTo(host.getWindow());
        BottomSheetBehavior behavior = host.f;
        InsetsEdgeCallback fixed2 = host.m;
        ArrayList callbacks = behavior.callbacks;
        // The contains check keeps the callback from being registered twice in the behavior's
        // list.
        if (!callbacks.contains(fixed2)) {
            callbacks.add(fixed2);
        }
        return insets;
    }

    /**
     * Kind 2 works on a SplashAdLoader and any other kind on SplashActivity2; both mark the ad
     * loaded, attach the shared download confirm listener and show the ad in their container when
     * the ad object is present.
     */
    @Override
    public void onADLoaded(long expirationTime) {
        int kind = this.kind;
        if (kind != 2) {
            SplashActivity2 activity = (SplashActivity2) this.target;
            activity.adLoaded = true;
            LiteAbstractAD liteAd = activity.splashAd;
            if (liteAd != null) {
                liteAd.setDownloadConfirmListener(DownloadConfirm.listener);
            }
            SplashAD splashAd = activity.splashAd;
            if (splashAd != null) {
                splashAd.showAd(activity.container);
                return;
            }
            return;
        }
        SplashAdLoader loader = (SplashAdLoader) this.target;
        loader.loaded = true;
        LiteAbstractAD liteAd = loader.splashAd;
        if (liteAd != null) {
            liteAd.setDownloadConfirmListener(DownloadConfirm.listener);
        }
        SplashAD splashAd = loader.splashAd;
        if (splashAd != null) {
            splashAd.showAd(loader.container);
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    /**
     * Kind 2 tells the loader to finish; every other kind moves the activity on through goNext.
     */
    @Override
    public void onADDismissed() {
        int kind = this.kind;
        if (kind != 2) {
            SplashActivity2 activity = (SplashActivity2) this.target;
            activity.goNext();
        } else {
            ((SplashAdLoader) this.target).finish();
        }
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onADPresent() {
    }

    /**
     * With no ad, the activity moves on at once, while the loader posts SplashAdTask with 1 to its
     * handler after whatever remains of its minimum display time.
     */
    @Override
    public void onNoAD(AdError error) {
        int kind = this.kind;
        if (kind != 2) {
            SplashActivity2 activity = (SplashActivity2) this.target;
            activity.goNext();
        } else {
            long now = System.currentTimeMillis();
            SplashAdLoader host = (SplashAdLoader) this.target;
            long elapsed = now - host.startTime;
            long timeout = host.minDisplayTime;
            // wait out whatever is left of the minimum display time
            long delay;
            // e.g. a start 1200 ms ago with a 3000 ms minimum gives an 1800 ms delay, and 3500 ms
            // elapsed gives 0 so the task runs on the next handler turn.
            if (elapsed > timeout) {
                delay = 0L;
            } else {
                delay = timeout - elapsed;
            }
            host.handler.postDelayed((Runnable) new SplashAdTask(host, 1), delay);
        }
    }

    /**
     * Each branch dismisses a non-null dialog first: kind 5 opens the app's own market page, kind
     * 6 opens location source settings, and other kinds open the SquatterActivity's gateway
     * address in a browser.
     */
    @Override
    public void handleDialogAction(Dialog dialog) {
        switch (this.kind) {
            case 5: {
                MainActivity activity2 = (MainActivity) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Uri uri = Uri.parse("market://details?id=" + activity2.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    activity2.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // When no activity handles the market URI, a long toast with the no_market
                    // text is shown instead.
                    String msg2 = activity2.getString(R.string.no_market);
                    if (msg2 != null) {
                        Toast.makeText((Context) activity2, (CharSequence) msg2, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            }
            case 6: {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Context activity3 = (BluetoothActivity) this.target;
                activity3.startActivity(
                    com.bumptech.glide.e_2.p(activity3, "android.settings.LOCATION_SOURCE_SETTINGS"));
                // Set only after startActivity returns, so the flag is reached only when the
                // launch did not throw.
                LocationFlags.settingsOpened = true;
                return;
            }
            default: {
                SquatterActivity activity = (SquatterActivity) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                }
                try {
                    Uri uri = Uri.parse("http://" + activity.gatewayAddress);
                    activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                    return;
                } catch (ActivityNotFoundException e) {
                    // If no browser handles the URI, a long toast with the open_web_failed text is
                    // shown instead.
                    String msg = activity.getString(R.string.open_web_failed);
                    if (msg != null) {
                        Toast.makeText((Context) activity, (CharSequence) msg, Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            }
        }
    }

    /**
     * All three branches behave alike: dismiss the dialog when it is non-null, otherwise do
     * nothing.
     */
    @Override
    public void dismissDialog(Dialog dialog) {
        switch (this.kind) {
            case 5:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 6:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

}
