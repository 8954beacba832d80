/*
 * Routes the two activity results that PermissionRequester registers back into that requester,
 * chosen by kind. Kind 0 receives the map of permission answers and hands it to
 * PermissionRequester.handleResult. Any other kind is the return from the settings screen: its
 * ActivityResult is not read, and the grant state of the stored permission list is read again and
 * passed to the requester's resultCallback. Both paths stop early when the host activity or
 * fragment is gone.
 */
package permission;

import androidx.fragment.app.Fragment;

import functions.ValueFunction;

import java.util.List;
import java.util.Map;

import androidx.activity.result.ActivityResult;
import result.ResultCallback;

import androidx.fragment.app.FragmentActivity;

public final class LocationCallbacks implements ResultCallback {
    /**
     * 0 for the multi-permission request result; any other value is treated as the return from
     * settings.
     */
    public final int kind;
    public final PermissionRequester owner;

    public LocationCallbacks(PermissionRequester permissionRequester, int kind) {
        this.kind = kind;
        this.owner = permissionRequester;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                Map map = (Map) obj;
                PermissionRequester permissionRequester = this.owner;
                PermissionRequester.handleResult(permissionRequester, map);
                return;
            default:
                ActivityResult launchResult = (ActivityResult) obj;
                PermissionRequester requester = this.owner;
                Object host = requester.host;
                if (host instanceof FragmentActivity) {
                    if (((FragmentActivity) host).isDestroyed() || ((FragmentActivity) host).isFinishing()) {
                        return;
                    }
                }
                if (host instanceof Fragment) {
                    Fragment fragment = (Fragment) host;
                    // A fragment without a context would make getPermissionStates return an empty
                    // map, so the callback is skipped instead.
                    if (!fragment.isAdded() || requester.getContext() == null) {
                        return;
                    }
                    if (fragment.isDetached()) {
                        return;
                    }
                }
                List allPermissions = requester.permissions;
                Map permissionStates = requester.getPermissionStates(allPermissions);
                ValueFunction callback = requester.resultCallback;
                if (callback != null) {
                    callback.invoke(permissionStates);
                    return;
                }
                return;
        }
    }
}
