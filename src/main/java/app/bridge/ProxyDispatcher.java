/*
 * Serves many callback interfaces from one class, with kind choosing the branch in apply and
 * fromBundle and acting as the state that invoke hands to listeners. fromBundle rebuilds an ad
 * group, a SavedPostInsertionAdapter, a local media configuration or a timeline period from Bundle
 * keys, using defaults for most absent keys, and wraps any other bundle whole. apply runs the
 * transport-context query, whose rows a DispatchAdapter of kind 8 turns into a list of built
 * contexts, or reads one long from a cursor, or reports the current screen orientation. The
 * remaining methods rank decoders by name, parse a thread JSON object and supply a single
 * ContainerExtractor.
 */
package app.bridge;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import app.background.CodecInfo;
import app.background.CodecSelector;
import app.common.ViewInflater;
import app.crash.JsonParser;
import app.creators.BundleCreator;
import app.drm.DrmEvents;
import app.encoder.DataEncoder;
import app.events.EventPayload;
import app.events.EventSource;
import app.eventstore.LockManager;
import app.extractor.ModuleRegistrar;
import app.extractor.ModuleSource;
import app.extractor.container.ContainerExtractor;
import app.report.ReadOnlyList;
import app.report.ThreadInfo;
import app.screen.ScreenOrientation;
import app.session.BundleWrapper;
import app.support.Consumer;
import app.support.ListenerSet;
import app.support.ParcelableListUtils;
import app.support.Util;
import app.transport.Encoding;

import com.smaato.sdk.core.util.fi.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public final class ProxyDispatcher implements Provider.ProviderCallback, Consumer, CodecSelector.ScoreProvider, ModuleSource, LockManager.LockCallback, EventSource.Listener, JsonParser.JsonParserDelegate, Function, ListenerSet.Event {
    /**
     * Selects the branch taken by apply and fromBundle, and is the state value invoke passes to
     * each listener; accept, compareDecoderPriority and parse ignore it.
     */
    public final int kind;

    public ProxyDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Whatever the kind, the argument must be a DrmEvents.Dispatcher, and its dispatch is called
     * once.
     */
    @Override // app.support.Consumer
    public void accept(Object obj) {
        ((DrmEvents.Dispatcher) obj).dispatch();
    }

    @Override // app.background.CodecSelector.ScoreProvider
    public int compareDecoderPriority(Object obj) {
        CodecInfo codecInfo = (CodecInfo) obj;
        Pattern pattern = CodecSelector.CODEC_PATTERN;
        String str = codecInfo.name;
        // Returns 1 for names starting with either listed prefix, -1 for the one named decoder
        // only when SDK_INT is below 26, and 0 otherwise; c2.android.aac.decoder scores 1, while
        // OMX.MTK.AUDIO.DECODER.RAW scores -1 on SDK 25 but 0 on SDK 26. Matching is
        // case-sensitive and the prefix test runs first.
        if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
            return 1;
        }
        return (Util.SDK_INT < 26 && str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override // app.extractor.ModuleSource
    public ModuleRegistrar[] createExtractors(Uri uri, Map map) {
        // The uri and map are ignored, and each call returns a new array holding a fresh
        // ContainerExtractor.
        return createDefaultExtractors();
    }

    public ModuleRegistrar[] createDefaultExtractors() {
        return new ModuleRegistrar[]{new ContainerExtractor()};
    }

    @Override // com.smaato.sdk.core.util.fi.Function
    public Object apply(Object obj) {
        // Kinds 13 and 14 are special-cased; any other kind casts its argument to Activity and
        // reports its current screen orientation.
        switch (this.kind) {
            case 13: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = LockManager.DEFAULT_ENCODING;
                // Selects each transport context that at least one event row references, once each
                // thanks to distinct. DispatchAdapter kind 8 relies on the column order id,
                // backend name, priority, extras when it reads columns 1 to 3 of each row, so the
                // two must change together.
                return (List) LockManager.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new DispatchAdapter(8));
            }
            case 14: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = LockManager.DEFAULT_ENCODING;
                // Only the first row is read, column 0 boxed as a Long; an empty cursor gives null
                // rather than 0, so callers can tell no row from a zero value.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
            }
            default:
                return ScreenOrientation.current((Activity) obj);
        }
    }

    @Override // app.crash.JsonParser.JsonParserDelegate
    public Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = JsonParser.ENCODER;
        // Reads one JSON object in which name, importance and frames are required and may appear
        // in any order; unknown properties are skipped whole.
        jsonReader.beginObject();
        Integer num = null;
        String str = null;
        ReadOnlyList frames = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "frames": {
                    // Each array element is parsed by JsonParser.parseFrame in order; an empty
                    // array still counts as present and gives an empty list.
                    ArrayList arrayList = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        arrayList.add(JsonParser.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();
                    frames = new ReadOnlyList<>(arrayList);
                    continue;
                }
                case "name":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "importance":
                    // nextInt throws if the value cannot be read as an int, so a fractional or
                    // non-numeric importance ends parsing.
                    num = Integer.valueOf(jsonReader.nextInt());
                    continue;
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        String missing;
        // All absent properties are named in one message, in the order name, importance, frames;
        // an object holding only frames throws "Missing required properties: name importance".
        if (str == null) {
            missing = " name";
        } else {
            missing = "";
        }
        if (num == null) {
            missing = missing.concat(" importance");
        }
        if (frames == null) {
            missing = ViewInflater.concat(missing, " frames");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // num is non-null here because a missing importance has already thrown above, so unboxing
        // cannot fail.
        return new ThreadInfo(str, num.intValue(), frames);
    }

    /**
     * Payloads are ignored for every kind.
     */
    @Override // app.events.EventSource.Listener
    public void onMetadata(EventPayload payload) {
    }

    /**
     * Calls onStateChanged with kind itself as the state, so a ProxyDispatcher built with 3
     * reports state 3 to each listener the set passes in.
     */
    @Override // app.support.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onStateChanged(this.kind);
    }

    @Override // app.bridge.Provider.ProviderCallback
    public Provider fromBundle(Bundle bundle) {
        // Holds each byte array as the initialization-data loop in kind 1 reads it.
        byte[] bArr;
        // Every branch runs inside the try so that any throwable, checked or not, leaves through
        // rethrow unchanged instead of being wrapped.
        try {
            switch (this.kind) {
                case 0: {
                    // Absent scalar keys read as 0 or false through the Bundle defaults, and
                    // missing states, URIs or durations become empty arrays rather than null.
                    long timeUs = bundle.getLong(AdPlaybackState.AdGroup.FIELD_TIME_US);
                    int count = bundle.getInt(AdPlaybackState.AdGroup.FIELD_COUNT);
                    int originalCount = bundle.getInt(AdPlaybackState.AdGroup.FIELD_ORIGINAL_COUNT);
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(AdPlaybackState.AdGroup.FIELD_URIS);
                    int[] intArray = bundle.getIntArray(AdPlaybackState.AdGroup.FIELD_STATES);
                    long[] longArray = bundle.getLongArray(AdPlaybackState.AdGroup.FIELD_DURATIONS_US);
                    return new AdPlaybackState.AdGroup(timeUs, count, originalCount, intArray == null ? new int[0] : intArray, parcelableArrayList == null ? new Uri[0] : (Uri[]) parcelableArrayList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, bundle.getLong(AdPlaybackState.AdGroup.FIELD_CONTENT_RESUME_OFFSET_US), bundle.getBoolean(AdPlaybackState.AdGroup.FIELD_IS_SERVER_SIDE_INSERTED));
                }
                case 1: {
                    SavedPostInsertionAdapter savedPostInsertionAdapter = SavedPostInsertionAdapter.DEFAULT;
                    SavedPostInsertionAdapter.Builder builder = new SavedPostInsertionAdapter.Builder();
                    if (bundle != null) {
                        // The class loader is set before any getParcelable call, so parcelled
                        // values such as Metadata can be rebuilt from this bundle.
                        ClassLoader classLoader = ParcelableListUtils.class.getClassLoader();
                        int sdkInt = Util.SDK_INT;
                        bundle.setClassLoader(classLoader);
                    }
                    // Each field starts from DEFAULT: a missing string falls back to DEFAULT's
                    // value, and numeric fields pass DEFAULT's value as the getInt, getLong or
                    // getFloat default.
                    String string = bundle.getString(SavedPostInsertionAdapter.FIELD_ID);
                    SavedPostInsertionAdapter defaults = SavedPostInsertionAdapter.DEFAULT;
                    builder.id = string == null ? defaults.id : string;
                    String string2 = bundle.getString(SavedPostInsertionAdapter.FIELD_LABEL);
                    builder.label = string2 == null ? defaults.label : string2;
                    String string3 = bundle.getString(SavedPostInsertionAdapter.FIELD_LANGUAGE);
                    builder.language = string3 == null ? defaults.language : string3;
                    builder.selectionFlags = bundle.getInt(SavedPostInsertionAdapter.FIELD_SELECTION_FLAGS, defaults.selectionFlags);
                    builder.roleFlags = bundle.getInt(SavedPostInsertionAdapter.FIELD_ROLE_FLAGS, defaults.roleFlags);
                    builder.averageBitrate = bundle.getInt(SavedPostInsertionAdapter.FIELD_AVERAGE_BITRATE, defaults.averageBitrate);
                    builder.peakBitrate = bundle.getInt(SavedPostInsertionAdapter.FIELD_PEAK_BITRATE, defaults.peakBitrate);
                    String string4 = bundle.getString(SavedPostInsertionAdapter.FIELD_CODECS);
                    builder.codecs = string4 == null ? defaults.codecs : string4;
                    Metadata metadata = (Metadata) bundle.getParcelable(SavedPostInsertionAdapter.FIELD_METADATA);
                    builder.metadata = metadata == null ? defaults.metadata : metadata;
                    String string5 = bundle.getString(SavedPostInsertionAdapter.FIELD_CONTAINER_MIME_TYPE);
                    builder.containerMimeType = string5 == null ? defaults.containerMimeType : string5;
                    String string6 = bundle.getString(SavedPostInsertionAdapter.FIELD_SAMPLE_MIME_TYPE);
                    builder.sampleMimeType = string6 == null ? defaults.sampleMimeType : string6;
                    builder.maxInputSize = bundle.getInt(SavedPostInsertionAdapter.FIELD_MAX_INPUT_SIZE, defaults.maxInputSize);
                    ArrayList arrayList = new ArrayList();
                    // Initialization data is stored under one key per index and read from 0 until
                    // the first absent key; keys for 0 and 1 with none for 2 give two entries, and
                    // a gap at 1 hides every later entry.
                    for (int index = 0; (bArr = bundle.getByteArray(SavedPostInsertionAdapter.keyForInitializationData(index))) != null; index++) {
                        arrayList.add(bArr);
                    }
                    builder.initializationData = arrayList;
                    // Unlike the fields around them, drmInitData and projectionData take no
                    // DEFAULT fallback and are null when absent.
                    builder.drmInitData = (DrmInitData) bundle.getParcelable(SavedPostInsertionAdapter.FIELD_DRM_INIT_DATA);
                    builder.subsampleOffsetUs = bundle.getLong(SavedPostInsertionAdapter.FIELD_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                    builder.width = bundle.getInt(SavedPostInsertionAdapter.FIELD_WIDTH, defaults.width);
                    builder.height = bundle.getInt(SavedPostInsertionAdapter.FIELD_HEIGHT, defaults.height);
                    builder.frameRate = bundle.getFloat(SavedPostInsertionAdapter.FIELD_FRAME_RATE, defaults.frameRate);
                    builder.rotationDegrees = bundle.getInt(SavedPostInsertionAdapter.FIELD_ROTATION_DEGREES, defaults.rotationDegrees);
                    builder.pixelWidthHeightRatio = bundle.getFloat(SavedPostInsertionAdapter.FIELD_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                    builder.projectionData = bundle.getByteArray(SavedPostInsertionAdapter.FIELD_PROJECTION_DATA);
                    builder.stereoMode = bundle.getInt(SavedPostInsertionAdapter.FIELD_STEREO_MODE, defaults.stereoMode);
                    Bundle bundle2 = bundle.getBundle(SavedPostInsertionAdapter.FIELD_COLOR_INFO);
                    // colorInfo is only assigned when its nested bundle exists; otherwise the
                    // builder keeps whatever value it started with.
                    if (bundle2 != null) {
                        builder.colorInfo = (ServerSelectListener) ServerSelectListener.CREATOR.fromBundle(bundle2);
                    }
                    builder.channelCount = bundle.getInt(SavedPostInsertionAdapter.FIELD_CHANNEL_COUNT, defaults.channelCount);
                    builder.sampleRate = bundle.getInt(SavedPostInsertionAdapter.FIELD_SAMPLE_RATE, defaults.sampleRate);
                    builder.pcmEncoding = bundle.getInt(SavedPostInsertionAdapter.FIELD_PCM_ENCODING, defaults.pcmEncoding);
                    builder.encoderDelay = bundle.getInt(SavedPostInsertionAdapter.FIELD_ENCODER_DELAY, defaults.encoderDelay);
                    builder.encoderPadding = bundle.getInt(SavedPostInsertionAdapter.FIELD_ENCODER_PADDING, defaults.encoderPadding);
                    builder.accessibilityChannel = bundle.getInt(SavedPostInsertionAdapter.FIELD_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                    builder.tileCountHorizontal = bundle.getInt(SavedPostInsertionAdapter.FIELD_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                    builder.tileCountVertical = bundle.getInt(SavedPostInsertionAdapter.FIELD_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                    builder.cryptoType = bundle.getInt(SavedPostInsertionAdapter.FIELD_CRYPTO_TYPE, defaults.cryptoType);
                    return new SavedPostInsertionAdapter(builder);
                }
                case 2: {
                    // The nested DRM and ads bundles are decoded through their CREATORs and become
                    // null when absent.
                    Bundle bundle3 = bundle.getBundle(RewardedAdFragment.LocalConfiguration.FIELD_DRM_CONFIGURATION);
                    RewardedAdFragment.DrmConfiguration drmConfiguration = bundle3 == null ? null : (RewardedAdFragment.DrmConfiguration) RewardedAdFragment.DrmConfiguration.CREATOR.fromBundle(bundle3);
                    Bundle bundle4 = bundle.getBundle(RewardedAdFragment.LocalConfiguration.FIELD_ADS_CONFIGURATION);
                    RewardedAdFragment.AdsConfiguration adsConfiguration = bundle4 == null ? null : (RewardedAdFragment.AdsConfiguration) RewardedAdFragment.AdsConfiguration.CREATOR.fromBundle(bundle4);
                    ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(RewardedAdFragment.LocalConfiguration.FIELD_STREAM_KEYS);
                    com.google.common.collect.h0_2 streamKeys;
                    // Present lists are decoded element by element, stream keys with
                    // BundleCreator(2) and subtitle configurations with their CREATOR; absent
                    // lists skip decoding and take a shared field instead.
                    if (parcelableArrayList2 == null) {
                        com.google.common.collect.s.b_2 emptyIterator = com.google.common.collect.s.b;
                        streamKeys = com.google.common.collect.h0_2.e;
                    } else {
                        streamKeys = ParcelableListUtils.fromBundleList(new BundleCreator(2), parcelableArrayList2);
                    }
                    ArrayList parcelableArrayList3 = bundle.getParcelableArrayList(RewardedAdFragment.LocalConfiguration.FIELD_SUBTITLE_CONFIGURATION);
                    com.google.common.collect.h0_2 subtitleConfigurations;
                    if (parcelableArrayList3 == null) {
                        com.google.common.collect.s.b_2 emptyIterator = com.google.common.collect.s.b;
                        subtitleConfigurations = com.google.common.collect.h0_2.e;
                    } else {
                        subtitleConfigurations = ParcelableListUtils.fromBundleList(RewardedAdFragment.SubtitleConfiguration.CREATOR, parcelableArrayList3);
                    }
                    // The URI is mandatory: requireNonNull throws NullPointerException when it is
                    // absent, while the mime type and custom cache key may stay null.
                    return new RewardedAdFragment.LocalConfiguration((Uri) Objects.requireNonNull((Uri) bundle.getParcelable(RewardedAdFragment.LocalConfiguration.FIELD_URI)), bundle.getString(RewardedAdFragment.LocalConfiguration.FIELD_MIME_TYPE), drmConfiguration, adsConfiguration, streamKeys, bundle.getString(RewardedAdFragment.LocalConfiguration.FIELD_CUSTOM_CACHE_KEY), subtitleConfigurations, null);
                }
                case 4: {
                    // Absent keys give window index 0, the shown duration value, position 0 and a
                    // non-placeholder period; a missing ad state becomes AdPlaybackState.NONE,
                    // otherwise its nested bundle is decoded by AdPlaybackState.CREATOR.
                    int windowIndex = bundle.getInt(Timeline.Period.FIELD_WINDOW_INDEX, 0);
                    long durationUs = bundle.getLong(Timeline.Period.FIELD_DURATION_US, -9223372036854775807L);
                    long positionInWindowUs = bundle.getLong(Timeline.Period.FIELD_POSITION_IN_WINDOW_US, 0L);
                    boolean isPlaceholder = bundle.getBoolean(Timeline.Period.FIELD_PLACEHOLDER, false);
                    Bundle bundle5 = bundle.getBundle(Timeline.Period.FIELD_AD_PLAYBACK_STATE);
                    Timeline.Period period = new Timeline.Period();
                    period.set(null, null, windowIndex, durationUs, positionInWindowUs, bundle5 != null ? (AdPlaybackState) AdPlaybackState.CREATOR.fromBundle(bundle5) : AdPlaybackState.NONE, isPlaceholder);
                    return period;
                }
                default:
                    // Kind 3 and any kind not handled above return the bundle wrapped unchanged,
                    // without reading any keys.
                    return new BundleWrapper(bundle);
            }
        } catch (Throwable th) {
            // rethrow never returns; writing throw here only marks this path as ending, so the
            // method needs no further return.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable unchecked, so checked exceptions pass through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it neither checks nor converts the throwable, which
        // propagates with its original type; at the call site T is inferred as RuntimeException,
        // so callers need no throws clause.
        throw (T) thrown;
    }
}
