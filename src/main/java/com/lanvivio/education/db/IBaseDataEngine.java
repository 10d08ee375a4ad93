/*
 * Declares the bulk-write, count and delete operations that every data engine implements for one
 * entity type.
 */
package com.lanvivio.education.db;

import java.util.List;

public interface IBaseDataEngine<T> {
    void insertOrReplace(List<T> tList);

    boolean replace(T t);

    /**
     * 数据库中有多少条旧数据
     */
    long getCount();

    void deleteInvalidData();
    void deleteAll();
}
