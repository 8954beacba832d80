/*
 * Lifecycle owner that also exposes the StateRegistry holding its saved state.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {

    StateRegistry getSavedStateRegistry();
}
