/*
 * Drives a smooth scroll for a CarouselLayoutManager. Both the scroll vector and the snap distance
 * are the gap between the manager's field p and what N0 returns for the item's position, computed
 * from state.a_5.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t_2;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends t_2 {
    public final CarouselLayoutManager carouselLayoutManager;

    @Override
    public final PointF a(int position) {
        CarouselLayoutManager layoutManager = this.carouselLayoutManager;
        com.google.android.material.carousel.b_2 state = layoutManager.u;
        // Returns null when u is unset; f reads u.a_5 with no such check.
        if (state == null) {
            return null;
        }

        float targetOffset = layoutManager.N0(state.a_5, position);
        // Only x carries the distance and y stays 0: with N0 = 300 and p = 100, the result is
        // (200, 0).
        return new PointF(targetOffset - layoutManager.p, 0.0F);
    }

    @Override
    public final int f(View view, int swipeDirection) {
        CarouselLayoutManager layoutManager = this.carouselLayoutManager;
        float offset = layoutManager.N0(layoutManager.u.a_5, RecyclerView.m_2.I(view));
        // The sign is the reverse of a(): p = 100 and offset 300 give -200, and the int cast drops
        // any fraction toward zero.
        return (int) (layoutManager.p - offset);
    }

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.carouselLayoutManager = layoutManager;
    }
}
