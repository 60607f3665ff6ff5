// Stand-in for FolioReader, an EPUB reader: told where the reader stands.
package com.folioreader.util;

import com.folioreader.model.ReadPosition;

public interface ReadPositionListener {

  void saveReadPosition(ReadPosition readPosition);
}
