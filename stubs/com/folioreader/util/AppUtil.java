// Stand-in for FolioReader, an EPUB reader: keeps the config that the reader saves.
package com.folioreader.util;

import android.content.Context;

import com.folioreader.Config;

public class AppUtil {

  private static Config savedConfig;

  /** The config that the reader last kept with setConfig(config, true), or null before any. */
  public static Config getSavedConfig(Context context) {
    // Ignores the context; the library reads the config from shared preferences.
    return savedConfig;
  }

  public static void saveConfig(Config config) {
    savedConfig = config;
  }
}
