// Stand-in for the Appodeal SDK's SkippableVideoCallbacks, written for this project: the calls it makes to an app.
package com.appodeal.ads;

public interface SkippableVideoCallbacks {
    void onSkippableVideoLoaded();
    void onSkippableVideoFailedToLoad();
    void onSkippableVideoShown();
    void onSkippableVideoClosed();
    void onSkippableVideoFinished();
}
