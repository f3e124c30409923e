/*
 * Runs the ad wrapper end to end from a test. A BA built on a Robolectric activity loads
 * AdExample's own static subs, so the wrapper's events land in the _ads_* methods. Each of those
 * methods prints its name and arguments. The order matters: the event prefix and callbacks are
 * registered before initialize, and cache runs before show, so the two show calls print whether
 * each ad could be shown.
 */
package com.appodeal.basic4android;

import android.app.Activity;

import anywheresoftware.b4a.BA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad library's example, run by the README: a caller module whose subs print the ad events they
 * receive. It registers the interstitial and rewarded video callbacks, then initialises, caches and
 * shows both through the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BA ba = new BA(activity, null, null, "com.appodeal.basic4android", "com.appodeal.basic4android.AdExample");
        // Subs are found by name. An event's name is the prefix plus the callback name,
        // lower-cased: the prefix "Ads" with interstitial loaded gives _ads_interstitialloaded.
        ba.loadHtSubs(AdExample.class);
        AppodealB4A.setEventHandler(ba, "Ads");
        AppodealB4A.setInterstitialCallbacks(ba);
        AppodealB4A.setRewardedVideoCallbacks(ba);
        // Ad types are bit flags, so combining them with | lets one call cover both.
        AppodealB4A.initialize(ba, "example-app-key", AppodealB4A.INTERSTITIAL | AppodealB4A.REWARDED_VIDEO);
        AppodealB4A.cache(ba, AppodealB4A.INTERSTITIAL | AppodealB4A.REWARDED_VIDEO);
        System.out.println("show interstitial: " + AppodealB4A.show(ba, AppodealB4A.INTERSTITIAL));
        System.out.println("show rewarded video: " + AppodealB4A.show(ba, AppodealB4A.REWARDED_VIDEO));
    }

    /**
     * Returns "" as every B4A sub here does. Arguments are printed only when present, for example
     * "event ads_rewardedvideofinished [3, null]".
     */
    private static String event(String name, Object... args) {
        System.out.println("event " + name + (args.length > 0 ? " " + java.util.Arrays.toString(args) : ""));
        return "";
    }

    public static String _ads_interstitialloaded() { return event("ads_interstitialloaded"); }
    public static String _ads_interstitialfailedtoload() { return event("ads_interstitialfailedtoload"); }
    public static String _ads_interstitialshown() { return event("ads_interstitialshown"); }
    public static String _ads_interstitialclosed() { return event("ads_interstitialclosed"); }
    public static String _ads_interstitialclicked() { return event("ads_interstitialclicked"); }
    public static String _ads_rewardedvideoloaded() { return event("ads_rewardedvideoloaded"); }
    public static String _ads_rewardedvideofailedtoload() { return event("ads_rewardedvideofailedtoload"); }
    public static String _ads_rewardedvideoshown() { return event("ads_rewardedvideoshown"); }
    public static String _ads_rewardedvideoclosed() { return event("ads_rewardedvideoclosed"); }
    /**
     * The only callback that carries arguments: the reward amount and the reward name.
     */
    public static String _ads_rewardedvideofinished(int amount, String name) { return event("ads_rewardedvideofinished", amount, name); }
}
