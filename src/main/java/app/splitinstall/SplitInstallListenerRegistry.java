/*
 * Process-wide registry for split-install session updates. The base class is built with the
 * split-install update intent action, and getInstance creates a single shared instance under a
 * class lock. dispatchState delivers each state first to the local listener set, in registration
 * order, and then to the base class's listeners through notifyListeners.
 */
package app.splitinstall;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.garlelor.base.activity.LanguageActivity;

import java.util.Iterator;
import java.util.LinkedHashSet;

import t5.BroadcastListenerRegistry;

public final class SplitInstallListenerRegistry extends BroadcastListenerRegistry {
    public final SplitServiceInfo serviceInfo;
    public static SplitInstallListenerRegistry instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each entry is cast to LanguageActivity when dispatched, so only such activities may be
     * added. The LinkedHashSet keeps registration order and ignores duplicates.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();

    public SplitInstallListenerRegistry(Context c) {
        super(new b1.TaggedLogger("SplitInstallListenerRegistry"), new IntentFilter("com.google.android.play.core.splitinstall.receiver.SplitInstallUpdateIntentService"), c);
        this.serviceInfo = SplitServiceInfo.INSTANCE;
    }

    public static SplitInstallListenerRegistry getInstance(Context c) {
        synchronized(SplitInstallListenerRegistry.class) {
            // Only the context from the first call is kept. Contexts passed on later calls are
            // ignored.
            if (instance == null) {
                SplitServiceInfo serviceInfo = SplitServiceInfo.INSTANCE;
                instance = new SplitInstallListenerRegistry(c);
            }
        }
        return instance;
    }

    public final synchronized void dispatchState(SplitSessionState state) {
        // Iteration runs over a copy, so a listener that adds or removes listeners during its
        // callback does not disturb this loop.
        Iterator iterator = new LinkedHashSet(this.listeners).iterator();
        while (iterator.hasNext() != false) {
            LanguageActivity listener = (LanguageActivity) iterator.next();
            listener.onStateUpdate(state);
        }
        this.notifyListeners(state);
    }

}
