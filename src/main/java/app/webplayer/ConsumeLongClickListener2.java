/*
 * Swallows long presses on a view: whichever of its four branches the constructor-supplied kind
 * selects, onLongClick returns true, so the long click is always reported as handled.
 */
package app.webplayer;

import android.view.View;

import com.valtatec.app.ui.activities.modules.ModuleWebViewActivity;
import app.ui.mub.MubPostSearchFragment;

public final class ConsumeLongClickListener2 implements View.OnLongClickListener {
  /**
   * Values 0, 1 and 2 pick the matching case; any other value, including negatives, takes the
   * default branch.
   */
  public final int kind;

  public ConsumeLongClickListener2(int kind) {
    this.kind = kind;
  }

  // Each case reads a static field of its owner class and consumes the long click.
  @Override
  public final boolean onLongClick(View view) {
    switch (kind) {
      case 0:
        {
          int token = WebPlayerActivity.DEFAULT_FLAG;
          return true;
        }
      case 1:
        {
          int token = WebPlayerActivity2.DEFAULT_FLAG;
          return true;
        }
      case 2:
        {
          String token = ModuleWebViewActivity.currentUrl;
          return true;
        }
      default:
        {
          int token = MubPostSearchFragment.initToken;
          return true;
        }
    }
  }
}
