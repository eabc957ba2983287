package app.model2;

/**
 * Shared fields of the post records (one per module table and list kind). The 20 post columns
 * (postId to timestamp) are the ones the DAO implementations bind and read by name; the others
 * are what the lists and detail screens read. Strings stay null and numbers 0 until assigned.
 */
@SuppressWarnings({"NotNullFieldNotInitialized", "unused"})
public class BaseRecord {

    public int id;

    public String postId;

    public String module;

    public String player;

    public String title;

    public String date;

    public long dateMillis;

    public String content;

    public String format;

    public String duration;

    public String poster;

    public String thumb;

    public String thumbFull;

    public String streamData;

    public String url;

    public String categories;

    public String tags;

    public String badge1;

    public String badge2;

    public String badge3;

    public long timestamp;

    // Ids.
    public int mavModuleId;

    public String pid;

    public String recordId;

    // Text of the list rows and detail screens.
    public String album;

    public String artist;

    public String genre;

    public String tag;

    public String entryTitle;

    public String postTitle;

    public String displayTitle;

    public String subtitle;

    public String description;

    public String excerpt;

    public String titleStyle;

    public String type;

    public String link;

    public String image;

    public String views;

    public String contentVersion;

    public int version;

    public int status;

    // Times in milliseconds.
    public long pubTime;
}
