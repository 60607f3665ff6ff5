// Stand-in for FolioReader, an EPUB reader: a highlight in a book.
package com.folioreader.model;

public interface HighLight {

  /**
   * Empty here; the library's enum has NEW, DELETE and MODIFY.
   */
  enum HighLightAction {
  }
}
