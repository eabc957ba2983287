/*
 * Handles a tap on one option entry. If the tapped index differs from the adapter's f value,
 * static c_2.b is called with the adapter's entry at that index. In both cases this$0.k is
 * dismissed afterwards, so tapping the current option only closes it.
 */
package app.player.listeners;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {
    public final androidx.media3.ui.c_2.d_2 adapter;
    public final int trackIndex;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.media3.ui.c_2.d_2 adapter = this.adapter;
        if (this.trackIndex != adapter.f) {
            androidx.media3.ui.c_2.b(adapter.this$0, adapter.e[this.trackIndex]);
        }
        adapter.this$0.k.dismiss();
    }

    public TrackOptionClickListener(androidx.media3.ui.c_2.d_2 adapter, int trackIndex) {
        this.adapter = adapter;
        this.trackIndex = trackIndex;
    }
}
