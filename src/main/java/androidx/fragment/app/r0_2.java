/*
 * Wraps one of three standard AndroidX result contracts behind an untyped contract, chosen by kind
 * in the constructor. Every method forwards to the wrapped contract.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The minifier's merge of ActivityResultContracts, one kind each: 2 RequestMultiplePermissions,
 * 3 RequestPermission, any other StartActivityForResult.
 */
public final class r0_2 extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract;

    public r0_2(int kind) {
        // Inputs and outputs follow the chosen contract. Kind 2 takes a String array and yields a
        // permission-to-Boolean map. Kind 3 takes one permission String and yields a Boolean. Any
        // other kind takes an Intent and yields an ActivityResult.
        this.contract = kind == 2 ? new ActivityResultContracts.RequestMultiplePermissions()
                : kind == 3 ? new ActivityResultContracts.RequestPermission()
                : new ActivityResultContracts.StartActivityForResult();
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // Forwarding this lets the permission contracts finish at once when the permission is
        // already granted.
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
