package app.model;

import app.model2.BaseRecord;

/**
 * A row of mav_post (the posts of a MAV category): id, postId, mavModuleId and the post fields of
 * BaseRecord.
 */
public class PostRecord extends BaseRecord {

    /**
     * The workers fill a post under the names the lists read (modulePlayer, bUrl, bCategories,
     * bTags, createdAt, and label and count of PostRecordA for postId and mavModuleId); the insert
     * adapters bind the column fields. This copies each into its column field where that is unset.
     */
    public static void fillColumns(Object item) {
        if (!(item instanceof BaseRecord)) {
            return;
        }
        BaseRecord record = (BaseRecord) item;
        if (record.player == null) {
            record.player = record.modulePlayer;
        }
        if (record.url == null) {
            record.url = record.bUrl;
        }
        if (record.categories == null) {
            record.categories = record.bCategories;
        }
        if (record.tags == null) {
            record.tags = record.bTags;
        }
        if (record.timestamp == 0L) {
            record.timestamp = record.createdAt != 0L ? record.createdAt : record.savedAt;
        }
        // The MUB and MUV workers fill moduleId; their tables key the rows by mubModuleId and muvModuleId.
        if (record instanceof entity.PostEntity && ((entity.PostEntity) record).mubModuleId == 0) {
            ((entity.PostEntity) record).mubModuleId = record.moduleId;
        }
        if (record instanceof entity.MuvPost && ((entity.MuvPost) record).muvModuleId == 0) {
            ((entity.MuvPost) record).muvModuleId = record.moduleId;
        }
        if (record instanceof PostRecordA) {
            PostRecordA post = (PostRecordA) record;
            if (post.postId == null) {
                post.postId = post.label;
            }
            if (post.mavModuleId == 0) {
                post.mavModuleId = post.count;
            }
        }
    }
}
