/*
 * Adds or replaces a host row in the activity's host adapter on a coroutine. invokeSuspend scans
 * the adapter's items for the first entry that is checked and has the same URL. A match is
 * overwritten in place; otherwise a new entry is appended. invoke and create both copy the
 * constructor values into a fresh task before it runs.
 */
package app.network.diagnose;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.garlelor.signal.network.NetworkDetectionActivity;

import kotlin.coroutines.Continuation;

import runtime.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import functional.BinaryFunction;


import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class UpsertHostEntry extends SuspendLambda implements BinaryFunction {
    public final String url;
    public final NetworkDetectionActivity activity;
    public final String name;
    public final Integer port;
    public final boolean checked;

    public UpsertHostEntry(NetworkDetectionActivity activity, String url, String name, Integer port, boolean checked, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.url = url;
        this.name = name;
        this.port = port;
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UpsertHostEntry task = (UpsertHostEntry) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, so callers always get Unit.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Integer portValue = this.port;
        boolean checkedValue = this.checked;
        return new UpsertHostEntry(this.activity, this.url, this.name, portValue, checkedValue, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BaseQuickAdapter adapter = this.activity.hostAdapter;

        // Find index by URL
        Iterator iterator = adapter.getItems().iterator();
        // idx counts the items passed, ending as the match position or as -1 when the iterator
        // runs out.
        int idx = 0;
        while (true) {
            if (!iterator.hasNext()) {
                idx = -1;
                break;
            }
            NetworkItem item = (NetworkItem) iterator.next();
            // Only checked items can match, so an unchecked row with the same URL is not replaced
            // and a second row is appended.
            if (item.checked && Intrinsics.areEqual(item.url, this.url)) {
                break;
            }
            idx++;
        }

        if (idx >= 0) {
            // A replaced row is always stored unchecked, whatever value checked this task carries;
            // only appended rows use that value.
            NetworkItem item = new NetworkItem(this.url, this.name, 2, false, this.port);
            adapter.getClass();
            adapter.set(idx, item);
        } else {
            adapter.add(new NetworkItem(this.url, this.name, 2,
                    this.checked, this.port));
        }

        return Unit.INSTANCE;
    }
}
