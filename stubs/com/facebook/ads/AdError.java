// Stand-in for Audience Network, an ad service: the error that a failed load reports.
package com.facebook.ads;

public class AdError {
}
