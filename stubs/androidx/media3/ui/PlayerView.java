// Stand-in for androidx.media3.ui.PlayerView (Media3 1.1): a FrameLayout that holds the player, a
// video surface, an overlay frame and the app's controller layout (controller_layout_id), if any.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.ErrorMessageProvider;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public class PlayerView extends FrameLayout {

    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    /** Told when the controller's fullscreen button (id exo_fullscreen) toggles fullscreen. */
    public interface FullscreenButtonClickListener {
        void setFullscreenMode(boolean isFullScreen);
    }

    private final SurfaceView surfaceView;
    private final FrameLayout overlayFrameLayout;
    private final View controller;
    private Player player;
    private boolean useController = true;
    private ControllerVisibilityListener controllerVisibilityListener;
    private FullscreenButtonClickListener fullscreenButtonClickListener;
    private ErrorMessageProvider<? super PlaybackException> errorMessageProvider;
    private boolean isFullScreen;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int controllerLayoutId = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("controller_layout_id".equals(attrs.getAttributeName(i))) {
                controllerLayoutId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        controller = controllerLayoutId != 0
                ? LayoutInflater.from(context).inflate(controllerLayoutId, this, false) : null;
        if (controller != null) {
            addView(controller);
            View fullscreenButton = controller.findViewById(
                    getResources().getIdentifier("exo_fullscreen", "id", context.getPackageName()));
            if (fullscreenButton != null) {
                fullscreenButton.setOnClickListener(v -> {
                    if (fullscreenButtonClickListener != null) {
                        isFullScreen = !isFullScreen;
                        fullscreenButtonClickListener.setFullscreenMode(isFullScreen);
                    }
                });
            }
        }
    }

    public void setPlayer(Player player) {
        // Only stores the player; Media3 also hands it to the controller and attaches the video
        // surface, so nothing is played or drawn here.
        this.player = player;
    }

    /** Shows or hides the controller; the visibility listener is told. */
    public void setUseController(boolean useController) {
        if (this.useController == useController) {
            return;
        }
        this.useController = useController;
        int visibility = useController ? View.VISIBLE : View.GONE;
        if (controller != null) {
            controller.setVisibility(visibility);
        }
        if (controllerVisibilityListener != null) {
            controllerVisibilityListener.onVisibilityChanged(visibility);
        }
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    public void setFullscreenButtonClickListener(FullscreenButtonClickListener listener) {
        this.fullscreenButtonClickListener = listener;
    }

    public void setErrorMessageProvider(ErrorMessageProvider<? super PlaybackException> provider) {
        // Stored but never read, so no error message is ever shown, unlike Media3.
        this.errorMessageProvider = provider;
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }
}
