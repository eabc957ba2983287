/*
 * Runnable that runs one of several small jobs, chosen by an integer kind, and casts the payload
 * to the type that kind expects. Kind 0 stops a MavListFragment's refresh spinner, and kind 1
 * seeds the related-post table from cached posts. Kinds 2 and 3 forward to Smaato SDK helpers, and
 * any other kind runs a GDPR consent country check. Kind and payload must match or the cast throws
 * ClassCastException, and only kind 1 catches exceptions.
 */
package app.search;

import com.valtatec.app.db.AppDatabase;
import com.valtatec.app.model.modules.mav.SubModuleMav;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;

import java.util.ArrayList;
import java.util.List;

import ads.StreamHelper;
import app.data.DataProvider;
import app.model.PostRecordA;
import app.model.PostRecordE;
import app.model2.PostRelated;
import app.post.viewmodel.RelatedPostViewModel;

public final class PrefetchTask implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 to 3 falls to the default branch.
     */
    public final int kind;
    /**
     * Target object of the job; its required type depends on kind.
     */
    public final Object payload;

    public PrefetchTask(Object root, int kind) {
        this.kind = kind;
        this.payload = root;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MavListFragment fragment = (MavListFragment) payload;

                if (fragment.swipeRefresh != null) {
                    fragment.swipeRefresh.setRefreshing(false);
                }
                return;
            }
            case 1: {
                RelatedPostViewModel vm = (RelatedPostViewModel) payload;
                DataProvider container = vm.container;
                try {
                    // The provider's delegate is cast to AppDatabase; a failed cast or any DAO
                    // error is swallowed by the outer catch, so seeding then quietly does nothing.
                    AppDatabase db = (AppDatabase) container.delegate;
                    List<PostRelated> items = db.postRelatedDao().getAll();
                    // Seed the related posts from the cached posts when the table is empty
                    if (items != null && items.isEmpty()) {
                        SubModuleMav mavList = StreamHelper.getSubModuleMav(vm.getApplication().getApplicationContext());
                        // Page size is the module's relatedPerPage but never below 10: 25 gives
                        // 25, 4 gives 10, and a null module gives 10.
                        int limit = (mavList != null && mavList.relatedPerPage >= 10) ? mavList.relatedPerPage : 10;
                        // Both DAO queries receive one less than the page size, so a limit of 10
                        // passes 9 and 25 passes 24.
                        int limitA = limit - 1;
                        List<PostRelated> list = new ArrayList<>();
                        // Both sources are queried up front even though at most one of them is
                        // used below.
                        List<PostRecordA> postA = db.postRecordADao().findPostsByModuleId(limitA);
                        List<PostRecordE> postE = db.postRecordEDao().findSearchPosts(limitA);

                        // Rows from the A table take priority; the E table is used only when the A
                        // result is null or empty, so the two are never merged.
                        if (postA != null && !postA.isEmpty()) {
                            for (int i = 0; i < postA.size(); i++) {
                                // The per-row try drops only the row that throws and keeps the
                                // rest of the batch.
                                try {
                                    PostRecordA g = postA.get(i);
                                    PostRelated r = new PostRelated();
                                    String cPid = g.pid;
                                    long cPubTime = g.pubTime;
                                    String eTitle = g.entryTitle;
                                    String pArtist = g.artist;
                                    String pTitle = g.postTitle;
                                    String pTag = g.tag;
                                    String aAlbum = g.album;
                                    String gGenre = g.genre;
                                    // Text comes from the A record's label, while the E branch
                                    // takes it from postId.
                                    r.text = g.label;
                                    r.recordId = g.recordId;
                                    r.type = g.type;
                                    r.pid = cPid;
                                    r.link = g.link;
                                    r.pubTime = cPubTime;
                                    r.entryTitle = eTitle;
                                    r.image = g.image;
                                    r.excerpt = g.excerpt;
                                    r.content = g.content;
                                    r.postTitle = pTitle;
                                    r.tag = pTag;
                                    r.artist = pArtist;
                                    r.views = g.views;
                                    r.album = aAlbum;
                                    r.genre = gGenre;
                                    r.status = g.status;
                                    list.add(r);
                                } catch (Exception ignored) {
                                }
                            }
                        } else if (postE != null && !postE.isEmpty()) {
                            // Copies the same fields as the A branch, except that text is taken
                            // from postId.
                            for (int i = 0; i < postE.size(); i++) {
                                try {
                                    PostRecordE g = postE.get(i);
                                    PostRelated r = new PostRelated();
                                    String cPid = g.pid;
                                    long cPubTime = g.pubTime;
                                    String eTitle = g.entryTitle;
                                    String pArtist = g.artist;
                                    String pTitle = g.postTitle;
                                    String pTag = g.tag;
                                    String aAlbum = g.album;
                                    String gGenre = g.genre;
                                    r.text = g.postId;
                                    r.recordId = g.recordId;
                                    r.type = g.type;
                                    r.pid = cPid;
                                    r.link = g.link;
                                    r.pubTime = cPubTime;
                                    r.entryTitle = eTitle;
                                    r.image = g.image;
                                    r.excerpt = g.excerpt;
                                    r.content = g.content;
                                    r.postTitle = pTitle;
                                    r.tag = pTag;
                                    r.artist = pArtist;
                                    r.views = g.views;
                                    r.album = aAlbum;
                                    r.genre = gGenre;
                                    r.status = g.status;
                                    list.add(r);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        // Nothing is written when both sources were empty or every row failed;
                        // otherwise a fresh ArrayList copy of the rows is passed to the DAO's
                        // observeByIds.
                        if (!list.isEmpty()) {
                            ((AppDatabase) container.delegate).postRelatedDao().observeByIds(new ArrayList<>(list));
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            case 2: {
                // Passes the payload to a static helper of the Smaato banner view model.
                BannerViewModel.k((BannerViewModel) payload);
                return;
            }
            case 3: {
                // Passes the payload to a static helper of the Smaato DNS resource cache.
                VersionBasedDnsResourceCache.b((VersionBasedDnsResourceCache) payload);
                return;
            }
            // Any kind other than 0 to 3 lands here, so its payload must be a
            // LocationAwareGdprImpl.
            default: {
                LocationAwareGdprImpl self = (LocationAwareGdprImpl) payload;
                self.checkConsentCountry();
            }
        }
    }
}
