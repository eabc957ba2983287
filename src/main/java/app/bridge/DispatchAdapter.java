/*
 * Adapts one class to many callback interfaces, where the kind fixed at construction picks which
 * conversion fromBundle and apply perform; no other method reads it. fromBundle rebuilds a
 * Timeline, a live configuration or an AdPlaybackState from Bundle fields. apply turns an
 * Activity, advertising info, a Cursor of transport-context rows or a query parameter pair into a
 * result. The remaining methods find an extractor constructor by reflection, parse a build-id JSON
 * object, match tag headers and supply a single StreamExtractor.
 */
package app.bridge;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.common.ViewInflater;
import app.crash.JsonParser;
import app.drm.SessionManager;
import app.encoder.DataEncoder;
import app.eventstore.LockManager;
import app.extractor.ExtractorLoader;
import app.extractor.ModuleRegistrar;
import app.extractor.ModuleSource;
import app.extractor.stream.StreamExtractor;
import app.id3.TagDecoder;
import app.priority.PriorityMapping;
import app.push.PushRegistrar;
import app.report.BuildIdInfo;
import app.runtime.TransportContext;
import app.runtime.TransportContextImpl;
import app.screen.ActivityRef;
import app.screen.ScreenOrientation;
import app.transport.Encoding;
import app.ui.share.ShareBottomSheet;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.onesignal.d3_2;
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.core.util.fi.Predicate;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

public final class DispatchAdapter implements Provider.ProviderCallback, SessionManager.SessionReference, ExtractorLoader.ExtensionLoader.ConstructorSupplier, TagDecoder.FramePredicate, ModuleSource, LockManager.LockCallback, TextInputLayout.f_2, JsonParser.JsonParserDelegate, Continuation, OnFailureListener, Function, Predicate {
    /**
     * Picks the branch taken by fromBundle and apply; an instance built for one kind still answers
     * every other interface method the same way.
     */
    public final int kind;

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Provider fromBundle(Bundle bundle) {
        int kind = this.kind;
        int index = 0;
        // The default branch comes first but matches only kinds other than 0 and 1: kind 1 returns
        // a live configuration, and kind 0 hits an empty case that leaves the switch and falls to
        // the AdPlaybackState code below.
        switch (kind) {
            default: {
                Timeline empty = Timeline.EMPTY;
                com.google.common.collect.h0_2 windows = Timeline.fromBundles(Timeline.Window.CREATOR, d3_2.o(bundle, Timeline.FIELD_WINDOWS));
                com.google.common.collect.h0_2 periods = Timeline.fromBundles(Timeline.Period.CREATOR, d3_2.o(bundle, Timeline.FIELD_PERIODS));
                int[] intArray = bundle.getIntArray(Timeline.FIELD_SHUFFLED_WINDOW_INDICES);
                // When no shuffled order was stored, the identity order is built: the array slot
                // is chosen before index++ runs, so each slot receives its own position, e.g.
                // three windows give {0, 1, 2}.
                if (intArray == null) {
                    int size = windows.d;
                    intArray = new int[size];
                    while (index < size) {
                        intArray[index] = index++;
                    }
                }
                return new Timeline.RemotableTimeline(windows, periods, intArray);
            }
            case 1: {
                Object unset = RewardedAdFragment.LiveConfiguration.UNSET;
                // Each absent key yields the shown default rather than throwing, so an empty
                // Bundle produces a configuration holding only those defaults.
                long targetOffsetMs = bundle.getLong(RewardedAdFragment.LiveConfiguration.FIELD_TARGET_OFFSET_MS, -9223372036854775807L);
                long minOffsetMs = bundle.getLong(RewardedAdFragment.LiveConfiguration.FIELD_MIN_OFFSET_MS, -9223372036854775807L);
                long maxOffsetMs = bundle.getLong(RewardedAdFragment.LiveConfiguration.FIELD_MAX_OFFSET_MS, -9223372036854775807L);
                float minPlaybackSpeed = bundle.getFloat(RewardedAdFragment.LiveConfiguration.FIELD_MIN_PLAYBACK_SPEED, -3.4028235E38f);
                float maxPlaybackSpeed = bundle.getFloat(RewardedAdFragment.LiveConfiguration.FIELD_MAX_PLAYBACK_SPEED, -3.4028235E38f);
                return new RewardedAdFragment.LiveConfiguration(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed);
            }
            case 0:
        }
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.FIELD_AD_GROUPS);
        AdPlaybackState.AdGroup[] adGroups;
        // A missing list decodes as zero ad groups instead of null.
        if (parcelableArrayList == null) {
            adGroups = new AdPlaybackState.AdGroup[0];
        } else {
            adGroups = new AdPlaybackState.AdGroup[parcelableArrayList.size()];
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                adGroups[i] = (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i));
            }
        }
        // Absent keys default to a resume position of 0, the shown duration value and no removed
        // groups.
        long adResumePositionUs = bundle.getLong(AdPlaybackState.FIELD_AD_RESUME_POSITION_US, 0L);
        long contentDurationUs = bundle.getLong(AdPlaybackState.FIELD_CONTENT_DURATION_US, -9223372036854775807L);
        int removedAdGroupCount = bundle.getInt(AdPlaybackState.FIELD_REMOVED_AD_GROUP_COUNT, 0);
        return new AdPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount);
    }

    @Override
    public final Object then(Task task) {
        Object shared = PushRegistrar.SHARED;
        return 403;
    }

    @Override
    public final Object apply(Object object) {
        // Kinds 13, 8 and 15 are special-cased; every other kind takes the default branch and
        // casts its argument to Activity.
        switch (this.kind) {
            default: {
                Activity activity = (Activity) object;
                return ScreenOrientation.of(activity.getRequestedOrientation(), new ActivityRef(activity));
            }
            case 13: {
                return ((GoogleAdvertisingClientInfo) object).isLimitAdTrackingEnabled();
            }
            case 8: {
                Cursor cursor = (Cursor) object;
                Encoding encoding = LockManager.DEFAULT_ENCODING;
                ArrayList list = new ArrayList<>();
                // Rows are read in cursor order, with columns 1, 2 and 3 giving backend name,
                // priority and extras to match the SELECT in ProxyDispatcher kind 13; column 0 is
                // not read, and an empty cursor yields an empty list.
                while (cursor.moveToNext()) {
                    TransportContextImpl.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A NULL extras column stays null; otherwise the text is decoded with Base64
                    // default flags, which throws IllegalArgumentException on malformed input.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    list.add(builder.build());
                }
                return list;
            }
            // Kind 15 is the only kind that leaves the switch, reaching the return below with its
            // argument cast to a query parameter pair.
            case 15:
        }
        return TextUtils.a((UrlQuerySanitizer.ParameterValuePair) object);
    }

    @Override
    public final Constructor loadMidiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] extractorOrder = ExtractorLoader.EXTRACTOR_ORDER;
        // The class is located by name at run time, so a build without it throws
        // ClassNotFoundException; asSubclass throws ClassCastException if it is not a
        // ModuleRegistrar, and a missing no-argument constructor throws NoSuchMethodException.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ModuleRegistrar.class).getConstructor(new Class[0]);
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        DataEncoder encoder = JsonParser.ENCODER;
        // Reads one JSON object whose three string properties are all required; they may come in
        // any order, a later duplicate overwrites an earlier one, and unknown properties are
        // skipped whole.
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        String missing;
        // Absent properties are gathered into one message instead of failing on the first, in the
        // order arch, libraryName, buildId; an object with only buildId throws "Missing required
        // properties: arch libraryName".
        if (arch == null) {
            missing = " arch";
        } else {
            missing = "";
        }
        if (libraryName == null) {
            missing = missing.concat(" libraryName");
        }
        if (buildId == null) {
            missing = ViewInflater.concat(missing, " buildId");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new BuildIdInfo(arch, libraryName, buildId);
    }

    @Override
    public final ModuleRegistrar[] createExtractors(Uri uri, Map map) {
        // The uri and map are ignored; each call returns a new one-element array, so callers never
        // share extractor instances.
        return this.createDefaultExtractors();
    }

    public final ModuleRegistrar[] createDefaultExtractors() {
        return new ModuleRegistrar[]{new StreamExtractor()};
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean matchesTagHeader(int majorVersion, int id0, int id1, int id2, int id3) {
        // True only when the first three ids equal one of two fixed triples and then either id3
        // equals that triple's fourth value or majorVersion is 2, where id3 goes unchecked; (2,
        // 67, 79, 77, 0) matches, (3, 67, 79, 77, 0) does not.
        if (id0 == 67 && id1 == 79 && id2 == 77) {
            if (id3 == 77) return true;
            if (majorVersion == 2) return true;
        }
        if (id0 == 77 && id1 == 76 && id2 == 76) {
            if (id3 == 84) return true;
            if (majorVersion == 2) return true;
        }
        return false;
    }

    @Override
    public final void onFailure(Exception exception) {
        int code = ShareBottomSheet.NO_OP_CODE;
    }

    @Override
    public final boolean test(Object object) {
        return ExpirationBasedDnsResourceCache.b((Map) object);
    }
}
