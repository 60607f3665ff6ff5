/*
 * Bridges an EPUB reader library to React Native JavaScript, so scripts can open a book, restore a
 * reading position and receive events back. JavaScript must call init before openBook or
 * setReadPosition, because init assigns the shared folioReader field those methods use. The module
 * registers itself as listener for highlights, read positions and reader closing, and forwards
 * positions and close notices as device events.
 */
package com.pelnora.folioreader;

import android.graphics.Color;
import android.os.Build;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.folioreader.Config;
import com.folioreader.FolioReader;
import com.folioreader.model.HighLight;
import com.folioreader.model.ReadPosition;
import com.folioreader.model.ReadPositionImpl;
import com.folioreader.util.AppUtil;
import com.folioreader.util.OnHighlightListener;
import com.folioreader.util.ReadPositionListener;

public class RNFolioReaderModule extends ReactContextBaseJavaModule implements  OnHighlightListener, ReadPositionListener, LifecycleEventListener,  FolioReader.OnClosedListener {

  private final ReactApplicationContext reactContext;
  private FolioReader folioReader;
  public RNFolioReaderModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
    reactContext.addLifecycleEventListener(this);
  }

  @Override
  public String getName() {
    // JavaScript reaches this module under this name in NativeModules.
    return "RNFolioReader";
  }

  @ReactMethod
  public void init(){
      // Registers this module for all three reader callbacks and stores the reader for later
      // calls.
      folioReader = FolioReader.get()
              .setOnHighlightListener(this)
              .setReadPositionListener(this)
              .setOnClosedListener(this);
  }

  @ReactMethod
  public void openBook(String dataPath, String uniqueName, String themeColor, String appnextbannerId, String facebookbannerId, String admobbannerId){
      // Starts from any previously saved config and builds a default Config only when none is
      // saved.
      Config config = AppUtil.getSavedConfig(this.reactContext.getApplicationContext());
      if (config == null) {
          config = new Config();
      }
      // Text-to-speech is only enabled on API 21 and above
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
          config.setAllowedDirection(Config.AllowedDirection.VERTICAL_AND_HORIZONTAL)
                  .setShowTts(false);
      } else {
          config.setAllowedDirection(Config.AllowedDirection.VERTICAL_AND_HORIZONTAL)
                  .setShowTts(true);
      }

      // Color.parseColor takes forms such as "#FF0000" or "#80FF0000" and throws
      // IllegalArgumentException on unrecognized text.
      config.setThemeColorInt(Color.parseColor(themeColor))
        .setIdBannerAdmob(admobbannerId)
        .setIdBannerFacebook(facebookbannerId)
        .setIdBannerAppnext(appnextbannerId);

      folioReader.setConfig(config, true)
              .openBook(dataPath, 8080, uniqueName);
  }
  @ReactMethod
  public void setReadPosition(String dataJson) {

      // Turns the JSON string sent from JavaScript into a ReadPosition before handing it to the
      // reader.
      ReadPosition readPosition = ReadPositionImpl.createInstance(dataJson);
      folioReader.setReadPosition(readPosition);
  }
  @Override
  public void saveReadPosition(ReadPosition readPosition) {
    // Sends the position to JavaScript as a JSON string under the "saveReadPosition" event name.
    reactContext
    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
    .emit("saveReadPosition", readPosition.toJson());

  }

  @Override
  public void onHighlight(HighLight highLight, HighLight.HighLightAction type) {
  }

  @Override
  public void onHostResume() {
  }

  @Override
  public void onHostPause() {

  }

  @Override
  public void onHostDestroy() {
    // Runs when the React host is destroyed, tying reader cleanup to the app lifecycle.
    FolioReader.clear();
  }

  @Override
  public void onFolioReaderClosed() {
    // JavaScript listeners must subscribe to this exact event name; the payload is the fixed
    // string "onHostResume".
    reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("FolioreaderColose", "onHostResume");
  }

}
