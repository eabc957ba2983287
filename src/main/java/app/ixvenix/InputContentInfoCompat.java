/*
 * Wraps input-content details behind ContentInfoImpl so callers can read the content URI,
 * description and link URI and request read permission on any API level. Api25Impl delegates to a
 * platform InputContentInfo, while LegacyImpl just holds the three values. The URI constructor
 * picks the implementation from the running SDK.
 */
package app.ixvenix;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {

  public final ContentInfoImpl impl;

  public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
    if (Build.VERSION.SDK_INT >= 25) {
      this.impl = new Api25Impl(contentUri, description, linkUri);
    } else {
      this.impl = new LegacyImpl(contentUri, description, linkUri);
    }
  }

    public interface ContentInfoImpl {
      ClipDescription getDescription();

      public abstract Object getInfoObject();

      public abstract Uri getLinkUri();

      public abstract void requestPermission();

      Uri getContentUri();
    }

    public static final class Api25Impl implements ContentInfoImpl {

      public final InputContentInfo info;

      public Api25Impl(Object obj) {
        this.info = (InputContentInfo) obj;
      }

      @Override
      public Uri getContentUri() {
        return this.info.getContentUri();
      }

      @Override
      public ClipDescription getDescription() {
        return this.info.getDescription();
      }

      @Override
      public Object getInfoObject() {
        return this.info;
      }

      @Override
      public Uri getLinkUri() {
        return this.info.getLinkUri();
      }

      @Override
      public void requestPermission() {
        this.info.requestPermission();
      }

      /**
       * Builds a new platform InputContentInfo from the three values.
       */
      public Api25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
      }
    }

    public static final class LegacyImpl implements ContentInfoImpl {

      public final Uri contentUri;

      public final ClipDescription description;

      public final Uri linkUri;

      public LegacyImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
      }

      @Override
      public Uri getContentUri() {
        return this.contentUri;
      }

      @Override
      public ClipDescription getDescription() {
        return this.description;
      }

      @Override
      public Object getInfoObject() {
        // No platform object exists below API 25, so callers get null here and requestPermission
        // below does nothing.
        return null;
      }

      @Override
      public Uri getLinkUri() {
        return this.linkUri;
      }

      @Override
      public void requestPermission() {}
    }

    /**
     * Wraps an existing Api25Impl with no SDK check, so callers must use it only on API 25 or
     * later.
     */
    public InputContentInfoCompat(Api25Impl contentInfo) {
      this.impl = contentInfo;
    }
}
