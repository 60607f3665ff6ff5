// Stand-in for FolioReader, an EPUB reader: told of highlights.
package com.folioreader.util;

import com.folioreader.model.HighLight;

public interface OnHighlightListener {

  void onHighlight(HighLight highLight, HighLight.HighLightAction type);
}
