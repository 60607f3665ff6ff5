/*
 * Robolectric tests that build the app's native modules the way the React Native host does, then
 * run them against the stubbed reader and ad libraries. Setup takes the package list from the real
 * MainApplication host. It asks the app's own package for its modules, passing a context whose
 * JavaScript modules are proxies, and indexes the modules by name. Every call sent to JavaScript
 * lands in events as its argument list, and each promise made by promise() records its resolved
 * value, so tests assert on these two lists.
 */
package com.pelnora;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.react.*;
import com.facebook.react.bridge.*;
import com.facebook.react.shell.MainReactPackage;
import com.folioreader.*;
import com.pelnora.facebookads.FacebookAdsModule;
import com.pelnora.folioreader.RNFolioReaderModule;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  /**
   * The slash is written as "\/" because Android's JSONObject escapes slashes when it writes, so
   * after parsing and toJson the string comes back equal to this one.
   */
  private static final String POSITION = "{\"bookId\":\"b\",\"chapterHref\":\"c.xhtml\",\"value\":\"\\/4\"}";

  /** What JavaScript is sent, and what the promises resolve with. */
  private final List<Object> events = new ArrayList<>();
  private final List<Object> resolved = new ArrayList<>();
  private final Map<String, NativeModule> modules = new HashMap<>();
  private List<ReactPackage> packages;
  private ReactApplicationContext context;
  private RNFolioReaderModule reader;
  private FacebookAdsModule ads;

  @Before
  public void createModulesAsTheHostDoes() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    // Every JavaScript module is a proxy whose handler appends the call's arguments to events, so
    // an emit(name, data) call is recorded as [name, data].
    context = new ReactApplicationContext(app) {
      @Override
      public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
            (proxy, method, args) -> events.add(Arrays.asList(args))));
      }
    };
    // getPackages is protected on ReactNativeHost, so it is called by reflection.
    packages = ReflectionHelpers.callInstanceMethod(app.getReactNativeHost(), "getPackages");
    // React Native asks MainReactPackage, a TurboReactPackage, for its modules by name instead
    for (NativeModule module : packages.get(1).createNativeModules(context)) {
      modules.put(module.getName(), module);
    }
    reader = (RNFolioReaderModule) modules.get("RNFolioReader");
    ads = (FacebookAdsModule) modules.get("FacebookAds");
  }

  /**
   * Each resolve call appends its first argument to resolved; the module calls tested here resolve
   * with null.
   */
  private Promise promise() {
    return new PromiseImpl(args -> resolved.add(args[0]), null);
  }

  @Test
  public void launchInitialisesAdsAndShowsTheSplash() {
    // The launch intent comes from the manifest's launcher entry, so this checks that MainActivity
    // is the launcher.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.pelnora");
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    ViewGroup content = Robolectric.buildActivity(MainActivity.class, launch).setup().get()
        .findViewById(android.R.id.content);
    assertTrue(AudienceNetworkAds.initialized);
    assertEquals(0xFF3F51B5, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
  }

  @Test
  public void hostPackagesCreateBothModules() {
    assertTrue(packages.get(0) instanceof MainReactPackage);
    assertEquals(Set.of("RNFolioReader", "FacebookAds"), modules.keySet());
  }

  @Test
  public void openBookHandsTheReaderTheBookAndConfig() {
    reader.init();
    reader.openBook("/b.epub", "b", "#803F51B5", "x", "y", "z");
    FolioReader folio = FolioReader.get();
    Config config = folio.config;
    assertEquals(List.of("/b.epub", 8080, "b", Config.AllowedDirection.VERTICAL_AND_HORIZONTAL, true, 0x803F51B5,
        "x", "y", "z"), List.of(folio.bookPath, folio.port, folio.bookId, config.allowedDirection,
        config.showTts, config.themeColor, config.idBannerAppnext, config.idBannerFacebook, config.idBannerAdmob));

    reader.openBook("/b.epub", "b", "#FF0000", "a", "f", "m");
    // The first open saved its config through setConfig(config, true), so the second open gets
    // back that same object from AppUtil.getSavedConfig and edits it.
    assertSame("the saved config is used", config, folio.config);
    assertEquals(0xFFFF0000, config.themeColor);
    assertThrows(IllegalArgumentException.class, () -> reader.openBook("/b.epub", "b", "no", "a", "f", "m"));
  }

  @Test
  public void readPositionGoesThroughTheReaderAndBackAndClosingIsSent() {
    reader.init();
    reader.setReadPosition(POSITION);
    FolioReader folio = FolioReader.get();
    // Acts as the reader would: it reports the parsed position and then closes, and each listener
    // should send one event to JavaScript.
    folio.readPositionListener.saveReadPosition(folio.readPosition);
    folio.onClosedListener.onFolioReaderClosed();
    assertEquals(List.of(List.of("saveReadPosition", POSITION), List.of("FolioreaderColose", "onHostResume")),
        events);
  }

  @Test
  public void hostDestroyClearsTheReaderAndDestroysTheAd() {
    reader.init();
    FolioReader folio = FolioReader.get();
    ads.init("placement", 30);
    InterstitialAd ad = ReflectionHelpers.getField(ads, "interstitialAd");
    context.onHostDestroy();
    // Host destroy must clear the singleton, so get() builds a new reader, and it must also
    // destroy the ad, which leaves isAdLoaded false.
    assertNotSame(folio, FolioReader.get());
    assertFalse(ad.isAdLoaded());
  }

  @Test
  public void showInterstitialShowsALoadedAdAndHoldsBackInsideTheCooldown() {
    // Before init there is no ad, yet the promise still resolves, which is the first of the five
    // nulls.
    ads.showInterstitial(promise());
    ads.init("placement", 30);
    InterstitialAd ad = ReflectionHelpers.getField(ads, "interstitialAd");
    // init loaded once; showing then dismisses the ad and triggers a reload, so the count reaches
    // 2.
    ads.showInterstitial(promise());
    assertEquals("shown, dismissed and reloaded", 2, ad.loads);
    ads.showInterstitial(promise());
    ads.showInterstitial(promise());
    assertEquals("the request that could not show reopened the gate", 3, ad.loads);
    // Moves the main looper 30 seconds forward, past the cooldown given to init, so the next
    // request shows and reloads.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    ads.showInterstitial(promise());
    assertEquals(4, ad.loads);
    assertEquals(Collections.nCopies(5, null), resolved);
  }

  @Test
  public void aLoadErrorReloadsOnce() {
    // An empty placement makes every stub load fail, so init makes one load and one retry, giving
    // 2; showing with no loaded ad makes 2 more.
    ads.init("", 30);
    InterstitialAd ad = ReflectionHelpers.getField(ads, "interstitialAd");
    assertEquals(2, ad.loads);
    ads.showInterstitial(promise());
    assertEquals(4, ad.loads);
    assertEquals(Collections.nCopies(1, null), resolved);
  }
}
