// Stand-in for react-native-navigation's NavigationActivity, which needs a running JavaScript
// engine and libraries that no registry here serves: a plain Activity.
package com.reactnativenavigation;

import android.app.Activity;

public class NavigationActivity extends Activity {
}
