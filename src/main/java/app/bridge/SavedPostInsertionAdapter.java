/*
 * Immutable media format with over thirty fields, built only from a Builder whose public fields
 * start at unknown values. The constructor copies every builder field once. DEFAULT is the format
 * of an untouched builder. The FIELD_ constants, together with keyForInitializationData, give the
 * bundle key of each field. Adding a field means adding a Builder default, a final field, a
 * constructor line and a key.
 */
package app.bridge;

import java.util.Collections;
import java.util.List;

/** A media format (media3 Format): what the decoders and the track names read. */
public final class SavedPostInsertionAdapter implements Provider {
    /**
     * Keys are the decimal strings "0" to "31" in field order. Each must stay unique, or two
     * fields would share one bundle entry.
     */
    public static final String FIELD_ID = "0";
    public static final String FIELD_LABEL = "1";
    public static final String FIELD_LANGUAGE = "2";
    public static final String FIELD_SELECTION_FLAGS = "3";
    public static final String FIELD_ROLE_FLAGS = "4";
    public static final String FIELD_AVERAGE_BITRATE = "5";
    public static final String FIELD_PEAK_BITRATE = "6";
    public static final String FIELD_CODECS = "7";
    public static final String FIELD_METADATA = "8";
    public static final String FIELD_CONTAINER_MIME_TYPE = "9";
    public static final String FIELD_SAMPLE_MIME_TYPE = "10";
    public static final String FIELD_MAX_INPUT_SIZE = "11";
    public static final String FIELD_INITIALIZATION_DATA = "12";
    public static final String FIELD_DRM_INIT_DATA = "13";
    public static final String FIELD_SUBSAMPLE_OFFSET_US = "14";
    public static final String FIELD_WIDTH = "15";
    public static final String FIELD_HEIGHT = "16";
    public static final String FIELD_FRAME_RATE = "17";
    public static final String FIELD_ROTATION_DEGREES = "18";
    public static final String FIELD_PIXEL_WIDTH_HEIGHT_RATIO = "19";
    public static final String FIELD_PROJECTION_DATA = "20";
    public static final String FIELD_STEREO_MODE = "21";
    public static final String FIELD_COLOR_INFO = "22";
    public static final String FIELD_CHANNEL_COUNT = "23";
    public static final String FIELD_SAMPLE_RATE = "24";
    public static final String FIELD_PCM_ENCODING = "25";
    public static final String FIELD_ENCODER_DELAY = "26";
    public static final String FIELD_ENCODER_PADDING = "27";
    public static final String FIELD_ACCESSIBILITY_CHANNEL = "28";
    public static final String FIELD_TILE_COUNT_HORIZONTAL = "29";
    public static final String FIELD_TILE_COUNT_VERTICAL = "30";
    public static final String FIELD_CRYPTO_TYPE = "31";
    /**
     * DEFAULT carries every unknown value: -1 sizes, rates and counts, ratio 1, Long.MAX_VALUE
     * subsample offset and an empty initialization list.
     */
    public static final SavedPostInsertionAdapter DEFAULT = new SavedPostInsertionAdapter(new Builder());

    public final String id;
    public final String label;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final int averageBitrate;
    public final int peakBitrate;
    public final String codecs;
    public final Metadata metadata;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final DrmInitData drmInitData;
    public final long subsampleOffsetUs;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int rotationDegrees;
    public final float pixelWidthHeightRatio;
    public final byte[] projectionData;
    public final int stereoMode;
    public final ServerSelectListener colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    public final int accessibilityChannel;
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public final int cryptoType;

    /**
     * Reference fields such as initializationData, projectionData, metadata and colorInfo are
     * shared with the builder, not copied. Reassigning them on the builder later does not affect
     * this format, but mutating the same objects does.
     */
    public SavedPostInsertionAdapter(Builder builder) {
        this.id = builder.id;
        this.label = builder.label;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.averageBitrate = builder.averageBitrate;
        this.peakBitrate = builder.peakBitrate;
        this.codecs = builder.codecs;
        this.metadata = builder.metadata;
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType;
        this.maxInputSize = builder.maxInputSize;
        this.initializationData = builder.initializationData;
        this.drmInitData = builder.drmInitData;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.width = builder.width;
        this.height = builder.height;
        this.frameRate = builder.frameRate;
        this.rotationDegrees = builder.rotationDegrees;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        this.projectionData = builder.projectionData;
        this.stereoMode = builder.stereoMode;
        this.colorInfo = builder.colorInfo;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.pcmEncoding = builder.pcmEncoding;
        this.encoderDelay = builder.encoderDelay;
        this.encoderPadding = builder.encoderPadding;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.tileCountHorizontal = builder.tileCountHorizontal;
        this.tileCountVertical = builder.tileCountVertical;
        this.cryptoType = builder.cryptoType;
    }

    /** The bundle key of the index-th initialization data. */
    public static String keyForInitializationData(int index) {
        // The index is written in base 36 after "12_": index 0 gives "12_0", 10 gives "12_a", 35
        // gives "12_z" and 36 gives "12_10".
        return FIELD_INITIALIZATION_DATA + "_" + Integer.toString(index, 36);
    }

    /** Builds a format; unset values are the unknown values. */
    public static final class Builder {
        public String id = null;
        public String label = null;
        public String language = null;
        public int selectionFlags = 0;
        public int roleFlags = 0;
        /**
         * Unknown ints start at -1, except selectionFlags, roleFlags, rotationDegrees,
         * encoderDelay, encoderPadding and cryptoType, which start at 0.
         */
        public int averageBitrate = -1;
        public int peakBitrate = -1;
        public String codecs = null;
        public Metadata metadata = null;
        public String containerMimeType = null;
        public String sampleMimeType = null;
        public int maxInputSize = -1;
        /**
         * Collections.emptyList() cannot be added to, so callers must assign a new list rather
         * than append to this one.
         */
        public List<byte[]> initializationData = Collections.emptyList();
        public DrmInitData drmInitData = null;
        /**
         * subsampleOffsetUs starts at Long.MAX_VALUE, not at -1 like the other unknown numbers.
         */
        public long subsampleOffsetUs = Long.MAX_VALUE;
        public int width = -1;
        public int height = -1;
        public float frameRate = -1f;
        public int rotationDegrees = 0;
        /**
         * pixelWidthHeightRatio starts at 1f rather than -1f.
         */
        public float pixelWidthHeightRatio = 1f;
        public byte[] projectionData = null;
        public int stereoMode = -1;
        public ServerSelectListener colorInfo = null;
        public int channelCount = -1;
        public int sampleRate = -1;
        public int pcmEncoding = -1;
        public int encoderDelay = 0;
        public int encoderPadding = 0;
        public int accessibilityChannel = -1;
        public int tileCountHorizontal = -1;
        public int tileCountVertical = -1;
        public int cryptoType = 0;
    }
}
