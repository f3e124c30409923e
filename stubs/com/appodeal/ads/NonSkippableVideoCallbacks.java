// Stand-in for the Appodeal SDK's NonSkippableVideoCallbacks, written for this project: the calls it makes to an app.
package com.appodeal.ads;

public interface NonSkippableVideoCallbacks {
    void onNonSkippableVideoLoaded();
    void onNonSkippableVideoFailedToLoad();
    void onNonSkippableVideoShown();
    void onNonSkippableVideoClosed();
    void onNonSkippableVideoFinished();
}
