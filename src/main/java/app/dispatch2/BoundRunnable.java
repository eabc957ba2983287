/*
 * Packs one of several four-argument calls into a Runnable so it can be run later. The constructor
 * captures four objects and a kind, and run casts the objects to the types that kind needs before
 * making the call. Kinds 0 and 1 report that a load has begun: kind 0 through a forwarding
 * listener's outer event sink, kind 1 through an event relay. Kind 2 and every other kind call
 * static helpers on the imported native-ad classes.
 */
package app.dispatch2;

import android.util.Pair;

import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import org.json.JSONObject;

import app.playlist.ForwardingListener;
import app.source.EventRelay;
import app.source.LoadData;
import app.source.LoadInfo;
import app.source.SourceUnit;

public final class BoundRunnable implements Runnable {
    public final int kind;
    public final Object ownerRef;
    public final Object pairArg;
    public final Object listenerArg;
    public final Object tailArg;

    /**
     * The kind comes last. The four objects are stored in order and read back by position in run.
     */
    public BoundRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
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
                // In kind 0 the pair carries the window index as an Integer in first and the
                // period key in second.
                Pair pair = (Pair) this.pairArg;
                LoadInfo loadInfo = (LoadInfo) this.listenerArg;
                LoadData loadData = (LoadData) this.tailArg;
                forwardingListener.outer.eventSink.onLoadBegun((Integer) pair.first, (SourceUnit.PeriodKey) pair.second, loadInfo, loadData);
                return;
            case 1:
                EventRelay.ListenerEntry listenerEntry = (EventRelay.ListenerEntry) this.ownerRef;
                EventRelay eventRelay = (EventRelay) this.pairArg;
                LoadInfo loadInfo2 = (LoadInfo) this.listenerArg;
                LoadData loadData2 = (LoadData) this.tailArg;
                // Kind 1 takes the window index and period key from the listener entry, not from a
                // separate argument, and passes the load info and data through.
                eventRelay.relayLoad(listenerEntry.windowIndex, listenerEntry.periodKey, loadInfo2, loadData2);
                return;
            case 2:
                IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.ownerRef, (JSONObject) this.pairArg, (NativeAdSmashListener) this.listenerArg, (String) this.tailArg);
                return;
            default:
                LevelPlayNativeAd.f((LevelPlayNativeAd) this.ownerRef, (AdapterNativeAdData) this.pairArg, (AdapterNativeAdViewBinder) this.listenerArg, (AdInfo) this.tailArg);
                return;
        }
    }
}
