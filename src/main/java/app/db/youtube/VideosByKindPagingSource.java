/*
 * Adds nothing to VideosByKindSource, so its a() builds the same kind of source; only the type
 * tells the two apart.
 */
package app.db.youtube;

import c4.r_2;

/**
 * The paged videos of one kind, for the lists that ask for them by stored order. The query is the
 * one of getPagingByKindOrdered.
 */
public final class VideosByKindPagingSource extends VideosByKindSource {
    public VideosByKindPagingSource(YoutubeVideoDaoImpl dao, r_2 query) {
        super(dao, query);
    }
}
