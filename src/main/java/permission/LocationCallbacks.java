package permission;

import androidx.fragment.app.b0_2;

import functions.ValueFunction;

import java.util.List;
import java.util.Map;

import result.LaunchResult;
import result.ResultCallback;

import ui.CompatActivity;

/**
 * One class serves both launchers. Kind 0 takes the permission result map. Any other kind handles
 * the return from the settings screen.
 */
public final class LocationCallbacks implements ResultCallback {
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
                // The launch result itself is not read. Permission states are read again from
                // current grants.
                LaunchResult launchResult = (LaunchResult) obj;
                PermissionRequester requester = this.owner;
                Object host = requester.host;
                // These are the same host guards as in handleResult. A result arriving after the
                // host is gone or detached is dropped.
                if (host instanceof CompatActivity) {
                    if (((CompatActivity) host).isDestroyed() || ((CompatActivity) host).isFinishing()) {
                        return;
                    }
                }
                if (host instanceof b0_2) {
                    b0_2 fragment = (b0_2) host;
                    if (!fragment.s() || requester.getContext() == null) {
                        return;
                    }
                    if (fragment.F) {
                        return;
                    }
                }
                List allPermissions = requester.permissions;
                // This map is empty when the host has no context.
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
