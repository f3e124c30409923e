// Stand-in for the Appodeal SDK's RewardedVideoCallbacks, written for this project: the calls it makes to an app.
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded();
    void onRewardedVideoFailedToLoad();
    void onRewardedVideoShown();
    void onRewardedVideoClosed();
    void onRewardedVideoFinished(int amount, String name);
}
