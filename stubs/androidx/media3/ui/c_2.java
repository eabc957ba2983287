// Stand-in for the obfuscated media3 PlayerControlView (androidx.media3.ui.c, Media3 1.1): holds the
// settings popup and the player; it draws no controls.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class c_2 extends FrameLayout {
    /** settingsAdapter */
    public final SettingsAdapter f = new SettingsAdapter(new String[2]);
    /** player */
    public app.bridge.j0_2 h0;
    /** settingsWindow */
    public final PopupWindow k;
    /** settingsWindowMargin */
    public int l;
    public boolean isFullScreen;
    public float playbackSpeed = 1f;

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        k = new PopupWindow(context);
    }

    /** onFullScreenButtonClicked */
    public static void a(c_2 view) {
        view.isFullScreen = !view.isFullScreen;
    }

    /** setPlaybackSpeed */
    public static void b(c_2 view, float speed) {
        // Only records the speed; Media3 passes it to the player.
        view.playbackSpeed = speed;
    }

    /** updateSettingsWindowSize */
    public void q() {
        k.setWidth(Math.min(getWidth() - l * 2, k.getWidth()));
    }

    /** The settings rows: main texts and their sub-texts e. */
    public static final class SettingsAdapter {
        public final String[] e;

        SettingsAdapter(String[] subTexts) {
            this.e = subTexts;
        }
    }

    /** A click handler of the settings window. */
    public final class a_2 {
        public final c_2 this$0$ = c_2.this;
    }

    /** PlaybackSpeedAdapter: speeds e, selected index f. */
    public final class d_2 {
        public final c_2 this$0 = c_2.this;
        public float[] e = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
        public int f = 3;
    }
}
