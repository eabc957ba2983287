/*
 * Routes content committed by an input method to a Dispatcher before the wrapped editor
 * connection. On API 25 and later the platform info is wrapped in InputContentInfoCompat, and the
 * wrapped connection's commitContent runs only when the dispatcher returns false.
 */
package app.ixvenix;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {

  public final CommitContentListener listener;

  public ContentInputConnection(InputConnection inputConnection, Dispatcher handler) {
    // Non-mutable wrapper: setTarget cannot swap the wrapped connection later.
    super(inputConnection, false);
    this.listener = handler;
  }

  @Override
  public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
    InputContentInfoCompat contentInfo =
        inputContentInfo == null || Build.VERSION.SDK_INT < 25
            ? null
            : new InputContentInfoCompat(new InputContentInfoCompat.Api25Impl(inputContentInfo));
    if (((Dispatcher) this.listener).commitInputContent(contentInfo, i, bundle)) {
      return true;
    }
    return super.commitContent(inputContentInfo, i, bundle);
  }
}
