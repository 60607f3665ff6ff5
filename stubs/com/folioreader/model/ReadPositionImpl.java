// Stand-in for FolioReader, an EPUB reader: a read position that goes to and from JSON.
package com.folioreader.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadPositionImpl implements ReadPosition {

  private static final String[] FIELDS = {"bookId", "chapterHref", "value"};
  private final JSONObject json;

  private ReadPositionImpl(JSONObject json) {
    this.json = json;
  }

  /** Parses the book, chapter and place that toJson writes; malformed JSON throws. */
  public static ReadPositionImpl createInstance(String jsonString) {
    try {
      return new ReadPositionImpl(new JSONObject(new JSONObject(jsonString), FIELDS));
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public String toJson() {
    return json.toString();
  }
}
