// Stand-in for FolioReader, an EPUB reader: it keeps what it is handed and renders nothing.
package com.folioreader;

import com.folioreader.model.ReadPosition;
import com.folioreader.util.AppUtil;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadPositionListener;

public class FolioReader {

  private static FolioReader singleton;

  /**
   * Public in this stub and read directly by the tests; the library keeps these fields private.
   */
  public OnHighlightListener onHighlightListener;
  public ReadPositionListener readPositionListener;
  public OnClosedListener onClosedListener;
  public Config config;
  public String bookPath;
  public int port;
  public String bookId;
  public ReadPosition readPosition;

  public interface OnClosedListener {
    void onFolioReaderClosed();
  }

  public static synchronized FolioReader get() {
    if (singleton == null) {
      singleton = new FolioReader();
    }
    return singleton;
  }

  public static synchronized void clear() {
    singleton = null;
  }

  public FolioReader setOnHighlightListener(OnHighlightListener onHighlightListener) {
    this.onHighlightListener = onHighlightListener;
    return this;
  }

  public FolioReader setReadPositionListener(ReadPositionListener readPositionListener) {
    this.readPositionListener = readPositionListener;
    return this;
  }

  public FolioReader setOnClosedListener(OnClosedListener onClosedListener) {
    this.onClosedListener = onClosedListener;
    return this;
  }

  public FolioReader setConfig(Config config, boolean overrideConfig) {
    this.config = config;
    if (overrideConfig) {
      AppUtil.saveConfig(config);
    }
    return this;
  }

  /**
   * Only records its arguments; the library's openBook starts the reader's activity.
   */
  public void openBook(String bookPath, int port, String bookId) {
    this.bookPath = bookPath;
    this.port = port;
    this.bookId = bookId;
  }

  public void setReadPosition(ReadPosition readPosition) {
    this.readPosition = readPosition;
  }
}
