/*
 * Builds the shared detail screen for a stream post: it inflates one layout, binds the title,
 * share and action rows, and wires a related-posts list or grid that subclasses fill through
 * setRelatedAdapter. Stream data comes from the hosting player activity when it has some,
 * otherwise from the JSON string read in M(). Z() fills the title and action rows and attaches the
 * click and scroll listeners, so it needs the view fields that onCreateView assigns. V() and P()
 * register and unregister the same preference listener as a pair, and the load-more and progress
 * helpers only change visibility and enabled state on views that may still be null.
 */
package app.ads.rewarded;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtatec.app.R;
import com.valtatec.app.model.streaming.StreamData;
import com.valtatec.app.ui.view.AutoFitGridRecyclerView;
import com.valtatec.app.ui.view.ExpandableTextView;
import com.valtatec.app.ui.view.RecyclerEmptyErrorView;

import app.ui.share.BasePremiumActivity;
import clicks.ScrollTopClickListener;
import clicks.ToggleMoreClickListener;
import handlers.TitleClickListener;
import app.listeners.EntryPrefListener;
import app.webplayer.BasePlayerActivity;
import share.SharePlatform;
import ads.AppPreferences;
import ads.AppUtils;

/**
 * Its only abstract choice is isGridLayout(), which decides whether relatedPostGrid or
 * relatedPostList is looked up, shown and given the adapter.
 */
public abstract class BaseStreamDetailFragment extends BasePremiumActivity implements app.ui.base.BasePostFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Final so that the instance registered in V() is the same one P() unregisters; a different
     * instance would not match the registration.
     */
    public final EntryPrefListener prefListener = new EntryPrefListener(this, 3);
    public AutoFitGridRecyclerView relatedPostGrid;
    public ProgressBar progressBar;
    public RecyclerEmptyErrorView relatedPostList;
    /**
     * Raw JSON taken from the "stream_data" argument in M(); getStreamData() parses it again on
     * each call whenever the host activity has no stream data.
     */
    public String streamDataJson;
    public NestedScrollView scrollView;
    public TextView relatedTitle;
    public ExpandableTextView postTitle;
    public ImageView scrollToTopButton;
    public ImageView toggleMoreButton;
    public RelativeLayout loadMoreButton;
    public ProgressBar loadMoreBar;
    public LinearLayout loadMoreIcon;
    public boolean loaded;

    /**
     * Must give the same answer on every call, because onCreateView looks up only the matching
     * related view and setRelatedAdapter then dereferences that same field.
     */
    public abstract boolean isGridLayout();

    /**
     * Call only after onCreateView has bound the related view. The list branch also installs a
     * LinearLayoutManager (vertical by default), while the grid gets none here; both branches hand
     * over the related-title and load-more views and clear the error view.
     */
    public final void setRelatedAdapter(RecyclerView.Adapter adapter) {
        if (isGridLayout()) {
            relatedPostGrid.setItemAnimator(new DefaultItemAnimator());
            relatedPostGrid.setAdapter(adapter);
            relatedPostGrid.setRecommendedTitleView(relatedTitle);
            relatedPostGrid.setLoadMoreButtonView(loadMoreButton);
            relatedPostGrid.setErrorView(null);
        } else {
            relatedPostList.setLayoutManager(new LinearLayoutManager(e0()));
            relatedPostList.setItemAnimator(new DefaultItemAnimator());
            relatedPostList.setAdapter(adapter);
            relatedPostList.setRecommendedTitleView(relatedTitle);
            relatedPostList.setLoadMoreButtonView(loadMoreButton);
            relatedPostList.setErrorView(null);
        }
    }

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // The key is the one written by RelatedPostsFragment.toBundle; an absent key leaves
        // streamDataJson null, and Gson turns a null string into a null result in getStreamData().
        streamDataJson = d0().getString("stream_data");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned root is not added to container by this method.
        View root = inflater.inflate(R.layout.fragment_module_detail, container, false);
        scrollView = root.findViewById(R.id.nestedScrollView);
        relatedTitle = root.findViewById(R.id.relatedVideoPostTitle);
        postTitle = root.findViewById(R.id.videoPostTitle);
        toggleMoreButton = root.findViewById(R.id.toggleMoreImgBtn);
        loadMoreIcon = root.findViewById(R.id.loadMoreTextIcon);
        loadMoreButton = root.findViewById(R.id.loadMoreButton);
        loadMoreBar = root.findViewById(R.id.loadMoreBar);
        scrollToTopButton = root.findViewById(R.id.scrollToTopImgBtn);
        progressBar = root.findViewById(R.id.progress);

        // Only the related view matching isGridLayout() is looked up and made visible; the other
        // field is hidden only if it is already non-null, so on a first inflation it simply stays
        // null.
        if (isGridLayout()) {
            relatedPostGrid = root.findViewById(R.id.relatedPostGrid);
            relatedPostGrid.setVisibility(View.VISIBLE);
            if (relatedPostList != null) relatedPostList.setVisibility(View.GONE);
        } else {
            relatedPostList = root.findViewById(R.id.relatedPostList);
            relatedPostList.setVisibility(View.VISIBLE);
            if (relatedPostGrid != null) relatedPostGrid.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void P() {
        AppPreferences.unregisterPreferenceListener(e0(), prefListener);
        // sets the lifecycle "called" flag directly instead of calling super
        F = true;
    }

    @Override
    public void V() {
        super.V();
        AppPreferences.registerPreferenceListener(e0(), prefListener);
    }

    @Override
    public void Z(Bundle savedInstanceState, View view) {
        // Both calls return at once unless G() is true, m is false and H is non-null.
        updateTitle();
        updateActionButtons();
        postTitle.setInterpolator(new OvershootInterpolator());
        postTitle.setOnClickListener(new TitleClickListener(this, 4));
        toggleMoreButton.setOnClickListener(new ToggleMoreClickListener(this, 5));
        scrollToTopButton.setOnClickListener(new ScrollTopClickListener(this, 4));
        // Keeps a scroll listener on the scroll view's tree observer while it is attached to a window.
        final ViewTreeObserver.OnScrollChangedListener scrollListener = new ScrollVisibilityListener(this);
        // Registers now when already attached, because the attach callback below fires only on
        // later attachments; each detach removes the listener, so re-attaching never leaves two
        // registrations.
        if (scrollView.isAttachedToWindow()) scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        scrollView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
        });
    }

    /**
     * Uses the host's streamData only when the host is a BasePlayerActivity and the value is
     * non-null; any exception on that path falls through to parsing streamDataJson. A parse
     * exception returns null, so callers must handle null, and each call builds a new Gson and
     * parses again.
     */
    public final StreamData getStreamData() {
        try {
            FragmentActivity activity = c0();
            if (activity instanceof BasePlayerActivity) {
                BasePlayerActivity playerActivity = (BasePlayerActivity) activity;
                if (playerActivity.streamData != null) return playerActivity.streamData;
            }
        } catch (Exception ignored) {
        }
        try {
            return new Gson().fromJson(streamDataJson, StreamData.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final void updateActionButtons() {
        if (!((G() && !m && H != null))) return;
        updateTitle();
        final LinearLayout whatsappContainer, facebookContainer, twitterContainer, telegramContainer, seasonEpisodeContainer, serverContainer, dynamicServerContainer, downloadContainer, epgContainer;
        whatsappContainer = H.findViewById(R.id.whatsappContainer);
        facebookContainer = H.findViewById(R.id.facebookContainer);
        twitterContainer = H.findViewById(R.id.twitterContainer);
        telegramContainer = H.findViewById(R.id.telegramContainer);
        seasonEpisodeContainer = H.findViewById(R.id.seasonEpisodeContainer);
        serverContainer = H.findViewById(R.id.serverContainer);
        dynamicServerContainer = H.findViewById(R.id.dynamicServerContainer);
        downloadContainer = H.findViewById(R.id.downloadContainer);
        epgContainer = H.findViewById(R.id.epgContainer);
        TextView seasonEpisodeTV = H.findViewById(R.id.seasonEpisodeTV);
        // Puts the seasons and episodes labels on two lines of one TextView.
        seasonEpisodeTV.setText(String.format("%s \n%s", B(R.string.title_tam_seasons), B(R.string.title_tam_episodes)));

        // Shows Telegram in Twitter's slot only when Twitter isn't installed and Telegram is;
        // otherwise both keep their layout visibility, and the rules further down can still hide
        // either.
        if (!AppUtils.isAppInstalled(c0(), SharePlatform.TWITTER.key) && AppUtils.isAppInstalled(c0(), SharePlatform.TELEGRAM.key)) {
            twitterContainer.setVisibility(View.GONE);
            telegramContainer.setVisibility(View.VISIBLE);
        }

        StreamData streamData = getStreamData();

        // Download is offered only when the remote flag is on, the stream's misc does not ask to
        // hide it, and the first download entry has a non-empty url; a null stream or an empty
        // downloads list means no download row.
        final boolean isShowDownloadButton = ub.d_2.d().c("is_show_download_button") && !(streamData != null && streamData.misc != null && streamData.misc.hideDownloadButton);
        final boolean isDownloadable = isShowDownloadButton && !(streamData == null || streamData.downloads == null || streamData.downloads.isEmpty()) && !(streamData.downloads == null || streamData.downloads.isEmpty() || TextUtils.isEmpty(streamData.downloads.get(0).url));
        // Counts come from the shared preferences file named by e_2.a(e0()); seasons show for any
        // count above zero, while servers need more than one, so a single server shows no server
        // row.
        boolean s_e = e0().getSharedPreferences(androidx.preference.e_2.a(e0()), Context.MODE_PRIVATE).getInt("has_season_episode_count", Context.MODE_PRIVATE) > 0;
        boolean m_s = e0().getSharedPreferences(androidx.preference.e_2.a(e0()), Context.MODE_PRIVATE).getInt("server_count", Context.MODE_PRIVATE) > 1 || e0().getSharedPreferences(androidx.preference.e_2.a(e0()), Context.MODE_PRIVATE).getInt("dynamic_server_count", Context.MODE_PRIVATE) > 1;
        boolean d_s = e0().getSharedPreferences(androidx.preference.e_2.a(e0()), Context.MODE_PRIVATE).getInt("dynamic_server_count", Context.MODE_PRIVATE) > 1;
        // True only when epgUrl has a non-whitespace character: an epgUrl of three spaces passes
        // the first isEmpty check but trims to empty, giving false.
        boolean isEpgActive = !TextUtils.isEmpty(streamData != null && !TextUtils.isEmpty(streamData.epgUrl) ? streamData.epgUrl.trim() : "");

        seasonEpisodeContainer.setVisibility(s_e ? View.VISIBLE : View.GONE);
        // When the dynamic count exceeds one, m_s is true as well, so the dynamic row shows and
        // serverContainer is left as it was; otherwise serverContainer follows server_count, e.g.
        // server_count 3 with dynamic count 1 shows serverContainer.
        if (d_s) dynamicServerContainer.setVisibility(m_s ? View.VISIBLE : View.GONE);
        else serverContainer.setVisibility(m_s ? View.VISIBLE : View.GONE);
        downloadContainer.setVisibility(isDownloadable ? View.VISIBLE : View.GONE);
        epgContainer.setVisibility(isEpgActive ? View.VISIBLE : View.GONE);

        // The three rules below only ever hide share rows, hiding more as more action rows appear;
        // seasons, servers and download all together hide all four share rows.
        if ((s_e && m_s && isDownloadable)) {
            whatsappContainer.setVisibility(View.GONE);
            facebookContainer.setVisibility(View.GONE);
            twitterContainer.setVisibility(View.GONE);
            telegramContainer.setVisibility(View.GONE);
        }

        // Any two of seasons, servers and download hide Facebook, Twitter and Telegram, leaving
        // only WhatsApp.
        if ((s_e && (m_s || isDownloadable)) || (m_s && isDownloadable)) {
            facebookContainer.setVisibility(View.GONE);
            twitterContainer.setVisibility(View.GONE);
            telegramContainer.setVisibility(View.GONE);
        }

        // Any single action row, EPG included, hides Twitter and Telegram; with only EPG active,
        // WhatsApp and Facebook remain.
        if (s_e || m_s || isDownloadable || isEpgActive) {
            twitterContainer.setVisibility(View.GONE);
            telegramContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The title falls back from the stream's title to the "title" argument, then to an empty
     * string, and the description is empty when absent. When buildTitleDescription returns null,
     * only the title goes through ih.g, so the description is not shown.
     */
    public final void updateTitle() {
        if (!((G() && !m && H != null))) return;
        StreamData streamData = getStreamData();
        String title = (streamData != null && !TextUtils.isEmpty(streamData.title)) ? streamData.title : "";
        if (TextUtils.isEmpty(title)) {
            title = d0().getString("title", "");
        }
        String description = (streamData != null && !TextUtils.isEmpty(streamData.description)) ? streamData.description : "";
        SpannableStringBuilder styledText = AppUtils.buildTitleDescription(c0(), title, description);
        if (styledText != null) postTitle.setText(styledText);
        else {
            postTitle.setText(ih.g.a().b(title, "").o0());
        }
    }

    /**
     * Idle load-more state: button enabled, spinner hidden, icon shown; each view is null-checked
     * so this can run before the views are bound.
     */
    public final void showLoadMore() {
        if (loadMoreButton != null) loadMoreButton.setEnabled(true);
        if (loadMoreBar != null) loadMoreBar.setVisibility(View.GONE);
        if (loadMoreIcon != null) loadMoreIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Opposite of showLoadMore; disabling the button while the spinner shows stops repeated
     * load-more clicks.
     */
    public final void showLoadingMore() {
        if (loadMoreButton != null) loadMoreButton.setEnabled(false);
        if (loadMoreBar != null) loadMoreBar.setVisibility(View.VISIBLE);
        if (loadMoreIcon != null) loadMoreIcon.setVisibility(View.GONE);
    }

    /**
     * Like hideProgress, this does nothing until progressBar has been bound.
     */
    public final void showProgress() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
}
