// Stand-in for Audience Network, an ad service: any ad.
package com.facebook.ads;

public interface Ad {
}
