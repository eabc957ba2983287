/*
 * Declares the category calls that CategoryDaoImpl carries out with insert, read-all and
 * delete-all SQL.
 */
package app.data.entry;

import entity.Category;

import java.util.ArrayList;

public interface CategoryDao {
    long insert(Category category);

    ArrayList getAll();

    void deleteAll();

}
