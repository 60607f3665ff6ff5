/*
 * Registers the app's native modules with React Native. Each time the host calls
 * createNativeModules it gets a new reader module and a new ads module, both built around the
 * context it passed in. The app adds no views of its own, so the view manager list is always
 * empty.
 */
package com.pelnora;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.pelnora.facebookads.FacebookAdsModule;
import com.pelnora.folioreader.RNFolioReaderModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
        new RNFolioReaderModule(reactContext), new FacebookAdsModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
