/*
 * Shows one post's detail screen. onCreate takes the post Bundle and a go-home flag from the
 * launching Intent, or from saved state on recreation. It hosts a SettingsFragment under the tag
 * "frag_post_detail" and fills the backdrop image from the bundle's "thumb" entry. onClickButton
 * builds a share Bundle from the same stored bundle, and onBackPressed checks that fragment's
 * adDisplayState before leaving. intentBundle and goHome are the shared state; onSaveInstanceState
 * writes them so the recreation branch of onCreate can read them back.
 */
package com.valtatec.app.ui.activities.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.p_2;
import androidx.fragment.app.h0_2;
import androidx.fragment.app.q;

import com.valtatec.app.R;

import app.ads.BaseBannerActivity;

import analytics.AnalyticsHelper;

import app.ui.share.ShareBottomSheet;

import app.ads.rewarded.SettingsFragment;

import state.AdDisplayState;

import share.SharePlatform;

import ads.AppUtils;

public class PostDetailActivity extends BaseBannerActivity {

    /**
     * Set from the "is_go_home" extra or from saved state; in onBackPressed it decides whether to
     * open the start activity instead of using normal back handling.
     */
    public boolean goHome;
    /**
     * Post data that every method here reads; it stays null when the Intent carried no extras, and
     * this same Bundle is passed to the fragment.
     */
    public Bundle intentBundle;

    @Override
    public final Class<?> getCurrentActivityClass() {
        return PostDetailActivity.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_entry_detail;
    }

    /**
     * Click handler shared by the share buttons; it branches on the clicked view's id, and an id
     * that matches none of them does nothing after the bundle is built.
     */
    public void onClickButton(View view) {
        String itemId = intentBundle.getString("post_id", null);
        String title = intentBundle.getString("title");
        // shareUrl and metaUrl below both come from the same "b_url" entry.
        String shareUrl = intentBundle.getString("b_url");
        String thumb = intentBundle.getString("thumbFull");
        String metaUrl = intentBundle.getString("b_url");
        String schemePrefix = getString(R.string.scheme_my_app);
        // The share Bundle is built before the id is checked, so every button shares the same
        // payload.
        Bundle bundle = AppUtils.buildShareBundle(itemId, title, shareUrl, thumb, metaUrl, schemePrefix);

        if (view.getId() == R.id.share_whatsapp) {
            // valueOf on the constant's own name resolves to that same constant.
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.WHATSAPP.name());
            new ShareBottomSheet().updateAndShare(this, bundle, platform);
        } else if (view.getId() == R.id.share_facebook) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.FACEBOOK.name());
            new ShareBottomSheet().updateAndShare(this, bundle, platform);
        } else if (view.getId() == R.id.share_telegram) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.TELEGRAM.name());
            new ShareBottomSheet().updateAndShare(this, bundle, platform);
        } else if (view.getId() == R.id.share_twitter) {
            SharePlatform platform = SharePlatform.valueOf(SharePlatform.TWITTER.name());
            new ShareBottomSheet().updateAndShare(this, bundle, platform);
        } else if (view.getId() == R.id.social_more) {
            // The "more" button opens a sheet built from the bundle instead of sharing straight to
            // one platform.
            ShareBottomSheet sheet = ShareBottomSheet.newInstance(bundle);
            sheet.t0(H(), sheet.y);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.setKeepScreenOn(this, true);
        super.onCreate(savedInstanceState);
        // Only a fresh start reads the Intent, adds the fragment and tracks the screen, so
        // rotation neither builds a second fragment nor records a second view.
        if (savedInstanceState == null) {
            Intent extras = getIntent();
            // Without extras both fields keep their defaults, a null bundle and false.
            if (extras != null && extras.getExtras() != null) {
                intentBundle = extras.getBundleExtra("i_bundle");
                goHome = extras.getBooleanExtra("is_go_home", false);
            }

            final h0_2 fm = H();
            final androidx.fragment.app.a_2 fragmentTransaction = p_2.n(fm, fm);

            Bundle savedState = intentBundle;
            q fragment = new SettingsFragment();
            fragment.i0(savedState);
            fragmentTransaction.e();
            // This tag must match the one onBackPressed looks up.
            fragmentTransaction.d(R.id.detail_fragment, fragment, "frag_post_detail");
            fragmentTransaction.g();

            if(intentBundle != null) {
                String title = intentBundle.getString("title");
                String url = intentBundle.getString("b_url");
                AnalyticsHelper.trackScreen(this, title, url, PostDetailActivity.class.getSimpleName());
            }
        } else {
            // Reads the keys onSaveInstanceState wrote; note that "key_bundle" differs from the
            // Intent's "i_bundle" key.
            intentBundle = savedInstanceState.getBundle("key_bundle");
            goHome = savedInstanceState.getBoolean("is_go_home", false);
        }

        // Stays empty when there is no bundle; a bundle without a "thumb" entry gives null
        // instead.
        String thumb = "";
        if (intentBundle != null) {
            thumb = intentBundle.getString("thumb");
        }

        ImageView backdrop = findViewById(R.id.backdrop);
        if (backdrop != null) {
            try {
                // TextUtils.isEmpty is true for both null and "", so either case falls back to the
                // fixed placeholder URL; any exception thrown here hides the backdrop instead of
                // crashing onCreate.
                com.bumptech.glide.b_2.b(this)
                        .c(this)
                        .k(TextUtils.isEmpty(thumb) ? "https://dummy.lM9OSQ9ttBQ.w3bs1t3/file-f4k3.jpg" : thumb)
                        .y(backdrop);
            } catch (Exception e) {
                backdrop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Let the detail fragment consume the back press first
        SettingsFragment f = (SettingsFragment) H().C("frag_post_detail");
        // A missing fragment or a null adDisplayState counts as inactive and falls through to
        // normal back handling.
        if (f != null) {
            AdDisplayState displayState = f.adDisplayState;
            boolean isDisplayStateActive = false;
            if (displayState != null) {
                isDisplayStateActive = displayState.isActive();
            }
            // While the display state is active the press is swallowed: nothing happens and the
            // activity stays.
            if(isDisplayStateActive) {
                return;
            }
        }
        if (goHome) {
            // super.onBackPressed is not called on this path, so leaving depends on
            // openStartActivity.
            openStartActivity(this);
        } else {
            super.onBackPressed();
            // Runs only after the default back handling has been done.
            AppUtils.closeWithTransition(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("key_bundle", intentBundle);
        outState.putBoolean("is_go_home", goHome);
    }
}
