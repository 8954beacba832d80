/*
 * Requests a list of runtime permissions from an activity or fragment host and reports a map from
 * permission name to granted flag through resultCallback. requestPermissions stores the list and
 * callback, stamps lastRequestTime and launches the multi-permission request. LocationCallbacks
 * kind 0 passes the answer to handleResult, which either reports it or, for a fast denial with no
 * rationale, opens the app details settings screen. When settings return, LocationCallbacks kind 1
 * reads the stored list again through getPermissionStates and reports that map instead.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.r0_2;

import kotlin.collections.CollectionsKt;
import collections.EmptyListSingleton;
import collections.EmptyMapSingleton;
import collections.ViewModelFactory;

import compat.ColorCompat;

import functions.ValueFunction;

import j$.util.Map$_EL;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;

import androidx.fragment.app.FragmentActivity;

/**
 * Both launchers are registered in the constructor. getContext only recognizes FragmentActivity and
 * Fragment hosts; any other host yields null.
 */
public final class PermissionRequester {
    /**
     * The ActivityResultCaller given to the constructor; the liveness checks and rationale lookups
     * act only on FragmentActivity or Fragment hosts.
     */
    public final Object host;
    public final ActivityResultLauncher multiplePermissionLauncher;
    public final ActivityResultLauncher settingsLauncher;
    public long lastRequestTime;
    /**
     * Starts as an empty list; it is replaced on each requestPermissions call and read again after
     * settings return.
     */
    public List permissions;
    public ValueFunction resultCallback;

    public PermissionRequester(ActivityResultCaller caller) {
        this.host = caller;
        this.permissions = EmptyListSingleton.INSTANCE;
        // The kind 0 callback casts this launcher's results to Map; the kind 1 callback casts the
        // second launcher's results to ActivityResult.
        ActivityResultLauncher permissionsLauncher = caller.registerForActivityResult(new r0_2(2), new LocationCallbacks(this, 0));
        permissionsLauncher.getClass();
        this.multiplePermissionLauncher = permissionsLauncher;
        ActivityResultLauncher detailsLauncher = caller.registerForActivityResult(new r0_2(4), new LocationCallbacks(this, 1));
        detailsLauncher.getClass();
        this.settingsLauncher = detailsLauncher;
    }

    /**
     * Works on the map of answers from the multi-permission request; nothing is reported when the
     * host is destroyed, finishing, detached or has no context.
     */
    public static void handleResult(PermissionRequester permissionRequester, Map map) {
        Object host = permissionRequester.host;
        if (host instanceof FragmentActivity) {
            if (((FragmentActivity) host).isDestroyed()) {
                return;
            }
            if (((FragmentActivity) host).isFinishing()) {
                return;
            }
        }
        if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            if (!fragment.isAdded() || permissionRequester.getContext() == null) {
                return;
            }
            if (fragment.isDetached()) {
                return;
            }
        }
        // On API 34+, a TRUE for READ_MEDIA_VISUAL_USER_SELECTED reports the raw map at once, even
        // when other entries are FALSE; e.g. {READ_MEDIA_IMAGES=false,
        // READ_MEDIA_VISUAL_USER_SELECTED=true} goes straight to the callback.
        if (Build.VERSION.SDK_INT >= 34 && ((Boolean) Map$_EL.getOrDefault(map, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", Boolean.FALSE)).booleanValue()) {
            ValueFunction callback = permissionRequester.resultCallback;
            if (callback != null) {
                callback.invoke(map);
                return;
            }
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (!((Boolean) entry.getValue()).booleanValue()) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        // With nothing denied, the original map is reported unchanged.
        if (linkedHashMap.isEmpty()) {
            ValueFunction callback = permissionRequester.resultCallback;
            if (callback != null) {
                callback.invoke(map);
                return;
            }
            return;
        }
        Set deniedKeys = linkedHashMap.keySet();
        // True when the system would still show a rationale for any denied permission
        boolean rationaleShown = false;
        if (deniedKeys == null || !deniedKeys.isEmpty()) {
            Iterator it = deniedKeys.iterator();
            while (it.hasNext()) {
                String permission = (String) it.next();
                boolean showRationale;
                // Hosts other than an activity or a fragment never count as needing a rationale.
                if (host instanceof FragmentActivity) {
                    showRationale = ColorCompat.shouldShowRationale(permission, (Activity) host);
                } else if (host instanceof Fragment) {
                    showRationale = ((Fragment) host).shouldShowRequestPermissionRationale(permission);
                } else {
                    showRationale = false;
                }
                if (showRationale) {
                    rationaleShown = true;
                    break;
                }
            }
        }
        // A denial with no rationale that arrives less than 500 ms after requestPermissions opens
        // app details settings instead of being reported; e.g. 200 ms goes to settings, while 1500
        // ms reports the map. In that case the callback fires only after settings return, through
        // LocationCallbacks kind 1.
        if (!rationaleShown && System.currentTimeMillis() - permissionRequester.lastRequestTime < 500) {
            Intent intent = com.bumptech.glide.e_2.p(permissionRequester.getContext(), "android.settings.APPLICATION_DETAILS_SETTINGS");
            if (intent != null) {
                permissionRequester.settingsLauncher.launch(intent);
                return;
            }
            return;
        }
        ValueFunction callback = permissionRequester.resultCallback;
        if (callback != null) {
            callback.invoke(map);
        }
    }

    /**
     * The list and callback are stored for later settings results. An empty list, or API below 23,
     * reports every entry as granted. Otherwise the permissions are requested and the result is reported later.
     */
    public final void requestPermissions(List list, ValueFunction function1) {
        this.permissions = list;
        this.resultCallback = function1;
        // Duplicate names collapse to one key, so the map can be smaller than the list.
        if (list.isEmpty() || Build.VERSION.SDK_INT < 23) {
            int capacity = ViewModelFactory.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                linkedHashMap.put((String) next, Boolean.TRUE);
            }
            function1.invoke(linkedHashMap);
        } else {
            // Written just before the launch so handleResult can measure the delay until the
            // answer.
            this.lastRequestTime = System.currentTimeMillis();
            this.multiplePermissionLauncher.launch(list.toArray(new String[0]));
        }
    }

    /**
     * Reads each permission's grant state now, keyed by name in list order, without prompting; a
     * host without a context yields the shared empty map. The map's starting capacity is never
     * below 16.
     */
    public final Map getPermissionStates(List list) {
        if (getContext() == null) {
            return EmptyMapSingleton.INSTANCE;
        }
        int capacity = ViewModelFactory.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            String permission = (String) next;
            Context context = getContext();
            context.getClass();
            // 0 is the value from checkSelfPermission that counts as granted.
            linkedHashMap.put(next, Boolean.valueOf(ColorCompat.checkSelfPermission(context, permission) == 0));
        }
        return linkedHashMap;
    }

    /**
     * Returns null for any host type other than FragmentActivity or Fragment.
     */
    public final Context getContext() {
        Object obj = this.host;
        if (obj instanceof FragmentActivity) {
            return (Context) obj;
        }
        if (obj instanceof Fragment) {
            return ((Fragment) obj).getContext();
        }
        return null;
    }
}
