package app.model;

import app.model2.BaseRecord;

/**
 * A row of mav_post (the posts of a MAV category): id, postId, mavModuleId and the post fields of
 * BaseRecord.
 */
public class PostRecord extends BaseRecord {

    /**
     * The workers fill some keys of a post under other names than the insert adapters bind
     * (moduleId for mubModuleId and muvModuleId, and label and count of PostRecordA for postId and
     * mavModuleId). This copies each into its column field where that is unset.
     */
    public static void fillColumns(Object item) {
        if (!(item instanceof BaseRecord)) {
            return;
        }
        BaseRecord record = (BaseRecord) item;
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
