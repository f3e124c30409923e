/*
 * Exposes the Appodeal ads SDK to B4A code as static methods, each forwarding to the Appodeal
 * class with the activity or context taken from the BA object. Ad kinds are chosen with integer
 * bit flags that callers can combine with OR. The callback setters register anonymous listeners
 * that turn each SDK callback into a B4A event, named by the prefix stored through setEventHandler
 * plus a fixed lowercase suffix. That prefix is one static field shared by every listener and read
 * each time a callback fires, so setEventHandler must run before any callback arrives, and a later
 * call renames events from listeners already registered.
 */
package com.appodeal.basic4android;

import anywheresoftware.b4a.BA;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.NonSkippableVideoCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.SkippableVideoCallbacks;

/**
 * These annotations set how the class appears to B4A code: the short type name, the author and
 * version shown to the IDE, and that its methods receive the activity's BA object.
 */
@BA.Author("Appodeal")
@BA.ShortName("AppodealB4A")
@BA.Version(1.14f)
@BA.ActivityObject
public class AppodealB4A {

    /**
     * Ad-type flags are powers of two so one int can carry several types, e.g. INTERSTITIAL |
     * BANNER = 1 | 4 = 5 selects both for initialize, cache or isLoaded.
     */
    public static int NONE = 0;
    public static int INTERSTITIAL = 1;
    public static int SKIPPABLE_VIDEO = 2;
    public static int BANNER = 4;
    public static int BANNER_BOTTOM = 8;
    public static int BANNER_TOP = 16;
    public static int BANNER_CENTER = 32;
    public static int REWARDED_VIDEO = 128;
    public static int NON_SKIPPABLE_VIDEO = 128;


    /**
     * Event-name prefix used by every listener below; it stays null until setEventHandler runs,
     * and toLowerCase on null would throw inside a callback.
     */
    private static String mEventName;

    /**
     * Needs an activity, so it must be called from code that has a live activity BA; adTypes is a
     * combined flag mask of the types to set up.
     */
    public static void initialize(final BA ba, final String appKey, final int adTypes) {
        Appodeal.initialize(ba.activity, appKey, adTypes);
    }

    /**
     * Registers a new listener bound to this BA, so events are raised on the component that called
     * this setter, not on whichever one initialized the SDK.
     */
    public static void setInterstitialCallbacks(final BA ba) {
        Appodeal.setInterstitialCallbacks(getInterstitialListener(ba));
    }

    public static void setSkippableVideoCallbacks(final BA ba) {
        Appodeal.setSkippableVideoCallbacks(getSkippableVideoListener(ba));
    }

    public static void setNonSkippableVideoCallbacks(final BA ba) {
        Appodeal.setNonSkippableVideoCallbacks(getNonSkippableVideoListener(ba));
    }

    public static void setBannerCallbacks(final BA ba) {
        Appodeal.setBannerCallbacks(getBannerListener(ba));
    }

    public static void setRewardedVideoCallbacks(final BA ba) {
        Appodeal.setRewardedVideoCallbacks(getRewardedVideoListener(ba));
    }

    /**
     * Passes the flag mask straight to the SDK unchanged.
     */
    public static void confirm(final int adTypes) {
        Appodeal.confirm(adTypes);
    }

    /**
     * Returns the SDK's result unchanged, so false from Appodeal reaches the B4A caller as false.
     */
    public static boolean show(final BA ba, final int adType) {
        return Appodeal.show(ba.activity, adType);
    }

    public static void hide(final BA ba, final int adType) {
        Appodeal.hide(ba.activity, adType);
    }

    public static boolean showWithPriceFloor(final BA ba, final int adType) {
        return Appodeal.showWithPriceFloor(ba.activity, adType);
    }

    /**
     * The ba argument is unused here; only the flag mask reaches the SDK.
     */
    public static boolean isLoaded(final BA ba, final int adTypes) {
        return Appodeal.isLoaded(adTypes);
    }

    public static boolean isPrecache(final BA ba, final int adType) {
        return Appodeal.isPrecache(adType);
    }

    public static boolean isLoadedWithPriceFloor(final BA ba, final int adTypes) {
        return Appodeal.isLoadedWithPriceFloor(adTypes);
    }

    /**
     * Loads ads for the given mask using the caller's activity.
     */
    public static void cache(final BA ba, final int adTypes) {
        Appodeal.cache(ba.activity, adTypes);
    }

    /**
     * The same flag mask and value go to the SDK as given.
     */
    public static void setAutoCache(final int adTypes, final boolean value) {
        Appodeal.setAutoCache(adTypes, value);
    }

    public static void setOnLoadedTriggerBoth(final int adTypes, final boolean value) {
        Appodeal.setOnLoadedTriggerBoth(adTypes, value);
    }

    /**
     * Uses ba.context rather than ba.activity, so it does not need the activity itself.
     */
    public static void disableNetwork(final BA ba, final String network) {
        Appodeal.disableNetwork(ba.context, network);
    }

    /**
     * Same SDK method as disableNetwork, using its overload that adds an ad-type flag to limit the
     * change to that type.
     */
    public static void disableNetworkForAdType(final BA ba, final String network, final int adType) {
        Appodeal.disableNetwork(ba.context, network, adType);
    }

    public static void disableLocationPermissionCheck(final String network) {
        Appodeal.disableLocationPermissionCheck();
    }

    public static void setTesting(final boolean test) {
        Appodeal.setTesting(test);
    }

    public static void setLogging(final boolean logging) {
        Appodeal.setLogging(logging);
    }

    public static String getVersion() {
        return Appodeal.getVersion();
    }

    /**
     * Only stores the prefix; listeners are not recreated, so already registered ones pick up the
     * new name on their next callback.
     */
    public static void setEventHandler(final BA ba, final String event) {
        mEventName = event;
    }

    /**
     * Forwards the amount and currency string to the SDK along with the app context.
     */
    public static void trackInAppPurchase(final BA ba, final double amount, final String currency) {
        Appodeal.trackInAppPurchase(ba.context, amount, currency);
    }

    /**
     * Each callback builds its event name at fire time: with prefix "Ads", onInterstitialLoaded
     * raises "ads_interstitialloaded", lowercased with BA.cul so the name does not depend on the
     * device's default locale.
     */
    private static InterstitialCallbacks getInterstitialListener(final BA ba) {
        return new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                // The isPrecache flag from the SDK is not forwarded; the event carries no
                // arguments.
                String eventName = mEventName.toLowerCase(BA.cul) + "_interstitialloaded";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onInterstitialFailedToLoad() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_interstitialfailedtoload";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onInterstitialShown() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_interstitialshown";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onInterstitialClosed() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_interstitialclosed";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onInterstitialClicked() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_interstitialclicked";
                ba.raiseEvent(this, eventName);
            }
        };
    }

    /**
     * Same naming scheme as the interstitial listener, with "_nonskippablevideo" suffixes and no
     * event arguments.
     */
    private static NonSkippableVideoCallbacks getNonSkippableVideoListener(final BA ba) {
        return new NonSkippableVideoCallbacks() {
            @Override
            public void onNonSkippableVideoFinished() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_nonskippablevideofinished";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onNonSkippableVideoLoaded() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_nonskippablevideoloaded";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onNonSkippableVideoFailedToLoad() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_nonskippablevideofailedtoload";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onNonSkippableVideoShown() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_nonskippablevideoshown";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onNonSkippableVideoClosed() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_nonskippablevideoclosed";
                ba.raiseEvent(this, eventName);
            }
        };
    }

    /**
     * Same naming scheme with "_skippablevideo" suffixes; each of the five callbacks raises one
     * argument-free event.
     */
    private static SkippableVideoCallbacks getSkippableVideoListener(final BA ba) {
        return new SkippableVideoCallbacks() {
            @Override
            public void onSkippableVideoFinished() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_skippablevideofinished";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onSkippableVideoLoaded() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_skippablevideoloaded";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onSkippableVideoFailedToLoad() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_skippablevideofailedtoload";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onSkippableVideoShown() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_skippablevideoshown";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onSkippableVideoClosed() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_skippablevideoclosed";
                ba.raiseEvent(this, eventName);
            }
        };
    }

    /**
     * Four banner callbacks map to events ending in "_bannerloaded", "_bannerfailedtoload",
     * "_bannershown" and "_bannerclicked".
     */
    private static BannerCallbacks getBannerListener(final BA ba) {
        return new BannerCallbacks() {
            @Override
            public void onBannerLoaded() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_bannerloaded";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onBannerFailedToLoad() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_bannerfailedtoload";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onBannerShown() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_bannershown";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onBannerClicked() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_bannerclicked";
                ba.raiseEvent(this, eventName);
            }
        };
    }

    /**
     * Only the finished callback passes arguments; the other four raise argument-free events.
     */
    private static RewardedVideoCallbacks getRewardedVideoListener(final BA ba) {
        return new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoClosed() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_rewardedvideoclosed";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onRewardedVideoFinished(int amount, String name) {
                String eventName = mEventName.toLowerCase(BA.cul) + "_rewardedvideofinished";
                // The reward amount and name are passed as event arguments; String.valueOf turns a
                // null name into the text "null", so the B4A handler always receives a non-null
                // string.
                ba.raiseEvent(this, eventName, amount, String.valueOf(name));
            }

            @Override
            public void onRewardedVideoFailedToLoad() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_rewardedvideofailedtoload";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onRewardedVideoLoaded() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_rewardedvideoloaded";
                ba.raiseEvent(this, eventName);
            }

            @Override
            public void onRewardedVideoShown() {
                String eventName = mEventName.toLowerCase(BA.cul) + "_rewardedvideoshown";
                ba.raiseEvent(this, eventName);
            }
        };
    }
}
