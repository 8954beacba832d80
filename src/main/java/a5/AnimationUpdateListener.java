/*
 * Copies each animation frame's value into a BatteryView's glow fraction and redraws it. The kind
 * is stored but never read when an update runs, so the target must be a BatteryView whatever the
 * kind.
 */
package a5;

import android.animation.ValueAnimator;

import com.garlelor.signal.ui.other.battery.BatteryView;

/** The app's animator listeners; kind 10 moves BatteryView's charging glow and redraws it. */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        BatteryView view = (BatteryView) target;
        // The animated value must be a Float, as a float animator gives, or this cast throws.
        view.glowFraction = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
