/*
 * One callback object serving five interfaces, each of which reads first and second as the types
 * it needs. invoke() passes a source event (type 0) or a media state (any other type) to a
 * playback listener. create() builds one track sample per track, and apply() loads a batch of
 * stored events across priorities and attaches their metadata. c() opens the link string held in
 * second, and onChanged() either shows a loading bar or loads posts, depending on the first feed
 * item.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.preference.Preference;

import com.valtatec.app.ui.activities.SettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.dispatch2.DispatchCallback;
import datatransport.Priority;
import eventstore.SimpleStoredEvent;
import eventstore.SqlEventStore;
import eventstore.StoredEvent;
import app.mav.RecentMavFragment;
import ads.AppUtils;
import media.MediaState;
import media.TrackSet;
import source.SourceEvent;
import trackselection.TrackFactory;
import transport.EventContext;
import transport.EventRecord;
import util.ListenerGroup;
import app.feed2.PostListViewModel;
import app.work.FeedItem;

public final class WrappedCallback implements ListenerGroup.Event, TrackFactory.TrackInfo.Factory,
        SqlEventStore.Function, Preference.d_2, Observer {
    // Selects the behaviour of invoke() when one class serves several callbacks.
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first, type, second, unlike the field order.
     */
    public WrappedCallback(Object obj, int i, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // util.ListenerGroup.Event
    public final void invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.second;
        Object obj3 = this.first;
        // Only type 0 takes the source-event path; every other value, not just 1, is read as a
        // media state.
        switch (i) {
            case 0:
                PlaybackListener.EventInfo eventInfo = (PlaybackListener.EventInfo) obj3;
                SourceEvent sourceEvent = (SourceEvent) obj2;
                ((PlaybackListener) obj).onSourceEvent(eventInfo, sourceEvent);
                return;
            default:
                PlaybackListener.EventInfo eventInfo2 = (PlaybackListener.EventInfo) obj3;
                MediaState mediaState = (MediaState) obj2;
                ((PlaybackListener) obj).onMediaStateChanged(eventInfo2, mediaState);
                return;
        }
    }

    @Override // trackselection.TrackFactory.TrackInfo.Factory
    public final com.google.common.collect.h0_2 create(int i, TrackSet trackSet, int[] iArr) {
        TrackFactory.Parameters parameters = (TrackFactory.Parameters) this.first;
        String str = (String) this.second;
        com.google.common.collect.g0_2<Integer> ordering = TrackFactory.DEFAULT_TRACK_FORMAT_INDICES;
        com.google.common.collect.s.b_2 emptyIterator = com.google.common.collect.s.b;
        com.google.common.collect.s.a_2 builder = new com.google.common.collect.s.a_2<>();
        for (int i3 = 0; i3 < trackSet.length; i3++) {
            builder.c(new TrackFactory.TrackSample(i, trackSet, i3, parameters, iArr[i3], str));
        }
        return builder.f();
    }

    @Override // eventstore.SqlEventStore.Function
    public final Object apply(Object obj) {
        SqlEventStore store = (SqlEventStore) this.first;
        EventContext context = (EventContext) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        ArrayList events = store.loadEvents(sQLiteDatabase, context, store.config.loadBatchSize());
        for (Priority priority : Priority.values()) {
            if (priority != context.getPriority()) {
                int remaining = store.config.loadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(sQLiteDatabase, context.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a WHERE clause listing every loaded id, for example event_id IN (4,7,9), with
        // commas only between ids.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((StoredEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // DispatchCallback with code 4 fills hashMap from the metadata rows; the loop below reads
        // it as event id mapped to a Set of Metadata.
        SqlEventStore.withCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"},
                sb.toString(), null, null, null, null), new DispatchCallback(hashMap, 4));
        // Events that have metadata are replaced in place through the iterator, so the list order
        // is kept; events without metadata stay exactly as loaded.
        ListIterator<StoredEvent> listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent next = listIterator.next();
            if (hashMap.containsKey(next.getId())) {
                // Metadata is added to a builder copy of the event, and a new SimpleStoredEvent
                // with the same id and context takes the old one's place.
                EventRecord.Builder builder = next.getEvent().toBuilder();
                Iterator it = ((Set) hashMap.get(next.getId())).iterator();
                while (it.hasNext()) {
                    SqlEventStore.Metadata metadata = (SqlEventStore.Metadata) it.next();
                    builder.addMetadata(metadata.key, metadata.value);
                }
                long id = next.getId();
                EventContext eventContext = next.getContext();
                EventRecord event = builder.build();
                listIterator.set(new SimpleStoredEvent(id, eventContext, event));
            }
        }
        return events;
    }

    @Override // androidx.preference.Preference.d_2
    public final void c(Preference preference) {
        SettingsActivity.SettingsFragment settingsFragment = (SettingsActivity.SettingsFragment) this.first;
        // second is the link string handed to AppUtils.openLink; the fragment from first supplies
        // only the c0() argument.
        String str = (String) this.second;
        int i = SettingsActivity.SettingsFragment.DEFAULT_LEVEL;
        AppUtils.openLink(settingsFragment.c0(), str);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // first is the fragment whose loading bar is toggled, and second is the view model whose
        // posts are loaded.
        RecentMavFragment recentMavFragment = (RecentMavFragment) this.first;
        PostListViewModel postListViewModel = (PostListViewModel) this.second;
        List list = (List) obj;
        int i = RecentMavFragment.NO_FLAG;
        // Throws NullPointerException here if the fragment is null, before the list is examined.
        recentMavFragment.getClass();
        // A null or empty list changes nothing, and only the first item's state is checked.
        if (list != null && !list.isEmpty()) {
            if (!((FeedItem) list.get(0)).state.isFinished()) {
                View view = recentMavFragment.loadingBar;
                if (view != null) {
                    // Posts are not loaded while the first item is unfinished.
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            View view2 = recentMavFragment.loadingBar;
            if (view2 != null) {
                // The bar is hidden before loadPosts runs, and a null bar is
                // skipped.
                view2.setVisibility(View.GONE);
            }
            postListViewModel.loadPosts();
        }
    }
}
