// Stand-in for Audience Network, an ad service: its start-up only records that it was called.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

  public static boolean initialized;

  public static void initialize(Context context) {
    initialized = true;
  }
}
