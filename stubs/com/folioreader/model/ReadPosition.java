// Stand-in for FolioReader, an EPUB reader: a reader's place in a book.
package com.folioreader.model;

/**
 * The library's interface also declares getters such as getBookId and getValue.
 */
public interface ReadPosition {

  String toJson();
}
