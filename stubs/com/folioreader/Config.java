// Stand-in for FolioReader, an EPUB reader: its settings.
package com.folioreader;

public class Config {

  public enum AllowedDirection {
    /**
     * Only one value here; the library's enum also has ONLY_VERTICAL and ONLY_HORIZONTAL.
     */
    VERTICAL_AND_HORIZONTAL
  }

  public AllowedDirection allowedDirection;
  public boolean showTts;
  public int themeColor;
  public String idBannerAdmob;
  public String idBannerFacebook;
  public String idBannerAppnext;

  public Config setAllowedDirection(AllowedDirection allowedDirection) {
    this.allowedDirection = allowedDirection;
    return this;
  }

  public Config setShowTts(boolean showTts) {
    this.showTts = showTts;
    return this;
  }

  public Config setThemeColorInt(int themeColor) {
    this.themeColor = themeColor;
    return this;
  }

  public Config setIdBannerAdmob(String idBannerAdmob) {
    this.idBannerAdmob = idBannerAdmob;
    return this;
  }

  public Config setIdBannerFacebook(String idBannerFacebook) {
    this.idBannerFacebook = idBannerFacebook;
    return this;
  }

  public Config setIdBannerAppnext(String idBannerAppnext) {
    this.idBannerAppnext = idBannerAppnext;
    return this;
  }
}
