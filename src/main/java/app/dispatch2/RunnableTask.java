/*
 * Packs one of three four-argument calls into a Runnable. The constructor stores four objects and
 * a kind, and run casts them back by position. Kind 0 reports that a load has finished through a
 * forwarding listener's outer event sink, using a window index and period key from a Pair. Kind 1
 * relays load data through an event relay. Any other kind passes a repository, an ad request and
 * two consumers to the repository's static helper j.
 */
package app.dispatch2;

import android.util.Pair;

import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;

import app.playlist.ForwardingListener;
import app.source.EventRelay;
import app.source.LoadData;
import app.source.LoadInfo;
import app.source.SourceUnit;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object ownerRef;
    public final Object pairArg;
    public final Object listenerArg;
    public final Object tailArg;

    /**
     * The kind comes last. Because run reads the objects by position, the order they are passed in
     * must match the kind.
     */
    public RunnableTask(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.ownerRef = obj;
        this.pairArg = obj2;
        this.listenerArg = obj3;
        this.tailArg = obj4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ForwardingListener forwardingListener = (ForwardingListener) this.ownerRef;
                Pair pair = (Pair) this.pairArg;
                LoadInfo loadInfo = (LoadInfo) this.listenerArg;
                LoadData loadData = (LoadData) this.tailArg;
                // The pair supplies the window index from first and the period key from second,
                // followed by the load info and data.
                forwardingListener.outer.eventSink.onLoadFinished((Integer) pair.first, (SourceUnit.PeriodKey) pair.second, loadInfo, loadData);
                return;
            case 1:
                EventRelay.ListenerEntry listenerEntry = (EventRelay.ListenerEntry) this.ownerRef;
                EventRelay eventRelay = (EventRelay) this.pairArg;
                SourceUnit.PeriodKey periodKey = (SourceUnit.PeriodKey) this.listenerArg;
                LoadData loadData2 = (LoadData) this.tailArg;
                // Kind 1 takes the window index from the listener entry, but the period key comes
                // from the third argument rather than from the entry.
                eventRelay.relayData(listenerEntry.windowIndex, periodKey, loadData2);
                return;
            default:
                SmaatoSdkRepository.j((SmaatoSdkRepository) this.ownerRef, (SomaAdRequest) this.pairArg, (Consumer) this.listenerArg, (Consumer) this.tailArg);
                return;
        }
    }
}
