/*
 * Exposes a Facebook Audience Network interstitial ad to React Native JavaScript. init creates the
 * ad for a placement, attaches a listener and starts loading, and showInterstitial shows a loaded
 * ad or resolves its promise at once. Promises are resolved with null and never rejected, either
 * immediately or when the shown ad is dismissed or fails. After a dismissal, isShowAds stays false
 * for timeShowAds seconds before another ad may show.
 */
package com.pelnora.facebookads;

import android.os.CountDownTimer;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class FacebookAdsModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private InterstitialAd interstitialAd;
    private final ReactApplicationContext reactContext;
    private InterstitialAd mInterstitialAd;
    private Promise mShowAdsPromise;
    private Promise mShowAdsPromiseNewOpen;
    private Boolean isInitAds = false;
    /**
     * Permits one reload after a load error, and is set again by a successful load or a
     * showInterstitial call.
     */
    private Boolean loadMore = true;
    /**
     * False from showing an ad until the cooldown timer ends or the ad is clicked.
     */
    private Boolean isShowAds = true;
    private int timeShowAds = 30;
    private Boolean isStartAppTimeout;
    private Boolean isLoadingNewOpen = false;

    public FacebookAdsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    @ReactMethod
    public void init(String placementId, int _timeShowAds) {
        this.timeShowAds = _timeShowAds;
        isInitAds = true;
        interstitialAd = new InterstitialAd(reactContext, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // allow showing ads again once timeShowAds seconds have passed
                new CountDownTimer(timeShowAds * 1000, timeShowAds * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {
                        isShowAds = true;
                    }
                }.start();
                // Reload at once so an ad can be ready when the cooldown ends, then let the
                // awaiting JavaScript continue.
                loadAds();
                if (mShowAdsPromise != null) {
                    mShowAdsPromise.resolve(null);
                    mShowAdsPromise = null;
                }

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Clearing the flag before reloading limits retries to one until onAdLoaded or
                // showInterstitial sets it again, so repeated errors do not loop.
                if (loadMore) {
                    loadMore = false;
                    loadAds();
                }

                if (mShowAdsPromise != null) {
                    mShowAdsPromise.resolve(null);
                    mShowAdsPromise = null;
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadMore = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                isShowAds = true;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        loadAds();
    }

    @ReactMethod
    public void showInterstitial(Promise promise) {
        // Held until the listener settles it on dismiss or error, or resolved below when nothing
        // is shown.
        mShowAdsPromise = promise;
        loadMore = true;
        try {
            if (isInitAds && interstitialAd.isAdLoaded() && isShowAds) {
                isShowAds = false;
                interstitialAd.show();
            } else {
                // A call during the cooldown re-enables showing, so the following call can show a
                // loaded ad.
                isShowAds = true;
                if (!interstitialAd.isAdLoaded()) {
                    loadAds();
                }
                mShowAdsPromise.resolve(null);
                mShowAdsPromise = null;
            }
        } catch (Exception e) {
            isShowAds = true;
            if (mShowAdsPromise != null) {
                mShowAdsPromise.resolve(null);
                mShowAdsPromise = null;
            }
        }
    }

    private void loadAds() {
        // Does nothing before init, after destroy, or while isLoadingNewOpen is set.
        if (interstitialAd != null && !isLoadingNewOpen) {
            try {
                interstitialAd.loadAd();
            } catch (Exception e) {
                Log.e("ERROR", "error", e);
            }
        }
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // Pending promises are dropped here without being resolved.
        mShowAdsPromise = null;
        mShowAdsPromiseNewOpen = null;
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }

    @Override
    public String getName() {
        // JavaScript reaches this module through NativeModules under this name.
        return "FacebookAds";
    }
}
