/*
 * Copies each frame of a float ValueAnimator into timeBar.F and invalidates the region timeBar.a,
 * so the bar redraws with the new value.
 */
package app.player.listeners;

import android.animation.ValueAnimator;

public final class ScrubberAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final androidx.media3.ui.b_2 timeBar;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        androidx.media3.ui.b_2 timeBar = this.timeBar;
        timeBar.getClass();
        // The cast throws ClassCastException if the animator produces values that are not Float.
        timeBar.F = (Float) valueAnimator.getAnimatedValue();
        timeBar.invalidate(timeBar.a);
    }

    public ScrubberAnimationListener(androidx.media3.ui.b_2 timeBar) {
        this.timeBar = timeBar;
    }
}
