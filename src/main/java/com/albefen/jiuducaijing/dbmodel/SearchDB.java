/*
 * Stores past search strings as LitePal rows whose search column is unique, and reads them back as
 * plain strings. The static delete and getAll helpers work on the whole table by value.
 */
package com.albefen.jiuducaijing.dbmodel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class SearchDB extends DataSupport {

  /**
   * 上次搜索内容
   */
  @Column(unique = true)
  private String search;


  public SearchDB(String search) {
    this.search = search;
  }

  public String getSearch() {
    return search;
  }

  public void setSearch(String search) {
    this.search = search;
  }

  public static void delete(String search) {
    DataSupport.deleteAll(SearchDB.class, "search = ?", search);
  }

  public static List<String> getAll() {
    List<SearchDB> list = DataSupport.findAll(SearchDB.class);
    List<String> result = new ArrayList<>();
    for (SearchDB sdb : list) {
      result.add(sdb.getSearch());
    }
    return result;
  }

  @Override
  public String toString() {
    return "SearchDB{" +
        "search='" + search + '\'' +
        '}';
  }

  @Override
  public synchronized boolean save() {
    // Deleting any row with the same text first means that saving a repeated search replaces the
    // old row rather than clashing with the unique column.
    delete(this.search);
    return super.save();
  }
}
