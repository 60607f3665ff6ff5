// Stand-in for an Audience Network interstitial ad, with no network; loads counts load requests.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

  private final String placementId;
  private InterstitialAdListener listener;
  private boolean loaded;
  public int loads;

  public InterstitialAd(Context context, String placementId) {
    this.placementId = placementId;
  }

  public void setAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  /**
   * Calls back at once; the real ad loads over the network first.
   */
  public void loadAd() {
    loads++;
    if (placementId.isEmpty()) {
      listener.onError(this, new AdError());
    } else {
      loaded = true;
      listener.onAdLoaded(this);
    }
  }

  public boolean isAdLoaded() {
    return loaded;
  }

  public void show() {
    loaded = false;
    listener.onInterstitialDisplayed(this);
    listener.onInterstitialDismissed(this);
  }

  public void destroy() {
    loaded = false;
  }
}
