/*
 * Contract for persisting ExtraEntity records in bulk and reading them back, all together or by
 * int id.
 */
package app.cache.dao;

import app.model2.ExtraEntity;

import java.util.ArrayList;
import java.util.List;

public interface ExtraDao {
    long[] insertAll(final List<ExtraEntity> extras);

    void deleteAll();

    ArrayList getAll();

    ExtraEntity getById(final int id);
}
