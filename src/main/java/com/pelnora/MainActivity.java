/*
 * Starts the navigation activity, initializes the Audience Network ads SDK with this activity,
 * then shows the splash layout as content.
 */
package com.pelnora;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.facebook.ads.AudienceNetworkAds;
import com.reactnativenavigation.NavigationActivity;

public class MainActivity extends NavigationActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AudienceNetworkAds.initialize(this);
      setContentView(R.layout.splash);
  }
}
