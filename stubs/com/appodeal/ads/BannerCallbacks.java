// Stand-in for the Appodeal SDK's BannerCallbacks, written for this project: the calls it makes to an app.
package com.appodeal.ads;

public interface BannerCallbacks {
    void onBannerLoaded();
    void onBannerFailedToLoad();
    void onBannerShown();
    void onBannerClicked();
}
