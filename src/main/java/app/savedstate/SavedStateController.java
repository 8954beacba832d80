/*
 * Restores and saves the state bundle of a SavedStateStore around its owner's lifecycle.
 * performRestore must run once, before the owner reaches STARTED; it attaches the store if needed
 * and keeps the nested bundle stored under the registry key. performSave merges that restored data
 * with each registered provider's fresh output and writes the result back under the same key.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.p_2;

import runtime.Pair;

import registry.SavedStateStore;

import java.util.Map;
import java.util.Set;

public final class SavedStateController {

    public final SavedStateStore registry;

    /**
     * Given the same store as registry, so both work on one shared state.
     */
    public final StateRegistry provider;

    public SavedStateController(SavedStateStore store) {
        this.registry = store;
        this.provider = new StateRegistry(store);
    }

    /**
     * May run only once per store and before the owner is started; it attaches the store first if
     * that has not happened yet.
     */
    public final void performRestore(Bundle savedState) {
        String str;
        SavedStateStore store = this.registry;
        LifecycleOwner owner = store.owner;
        if (!store.attached) {
            store.attach();
        }
        // Lifecycle states are ordered, so any state at or after STARTED fails here.
        if (((LifecycleRegistry) owner.getLifecycle()).d.compareTo(p_2.STARTED) >= 0) {
            throw new IllegalStateException(("performRestore cannot be called when owner is " + ((LifecycleRegistry) owner.getLifecycle()).d).toString());
        }
        // A second restore throws, so the restored data is taken only once.
        if (store.restored) {
            LocationCallbacks.throwIllegalState("SavedStateRegistry was already restored.");
            return;
        }
        Bundle restoredState = null;
        // With no saved bundle, or no entry under the key, restoredState stays null, yet the store
        // is still marked restored.
        if (savedState != null) {
            str = "androidx.lifecycle.BundlableSavedStateRegistry.key";
            if (savedState.containsKey(str)) {
                Bundle bundle = savedState.getBundle(str);
                if (bundle != null) {
                    restoredState = bundle;
                } else {
                    com.bumptech.glide.e_2.t(str);
                    throw null;
                }
            }
        }
        store.restoredState = restoredState;
        store.restored = true;
    }

    /**
     * Writes the store's state into outBundle under the same key that performRestore reads.
     */
    public final void performSave(Bundle outBundle) {
        SavedStateStore store = this.registry;
        Bundle bundle = com.bumptech.glide.d_2.e(new Pair[0]);
        Bundle savedSnapshot = store.restoredState;
        // Restored entries are copied first, so data no provider has claimed survives another
        // save; a provider with the same key overwrites its old entry.
        if (savedSnapshot != null) {
            bundle.putAll(savedSnapshot);
        }
        // The lock keeps the provider map from changing during the loop.
        synchronized (store.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) store.providers.entrySet()) {
                String key = (String) entry.getKey();
                Bundle bundle2 = ((InfoAdapter) entry.getValue()).saveState();
                bundle.putBundle(key, bundle2);
            }
        }
        // When nothing was restored and no provider is registered, outBundle is left untouched.
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }
}
