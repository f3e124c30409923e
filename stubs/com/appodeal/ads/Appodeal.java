// Stand-in for the Appodeal ad SDK, written for this project: no network and no real ads. It keeps what
// it is told; cache marks types loaded and calls their loaded callbacks; show shows only a loaded type.
// Failed, clicked, closed and finished come from a network or a person, and nothing here calls them.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class Appodeal {
    public static final int INTERSTITIAL = 1, SKIPPABLE_VIDEO = 2, BANNER = 4, REWARDED_VIDEO = 128, NON_SKIPPABLE_VIDEO = 128;
    private static final int BANNER_PLACEMENTS = 8 | 16 | 32;

    public static String appKey;
    public static int initializedTypes, loaded, shown, confirmed, autoCache, triggerBoth;
    public static boolean testing, logging, locationPermissionCheck = true;
    /** The type of each show call, in order. */
    public static final ArrayList<Integer> showRequests = new ArrayList<Integer>();
    /** The ad types disabled for each network. */
    public static final HashMap<String, Integer> disabledNetworks = new HashMap<String, Integer>();
    /** The amount tracked for each currency. */
    public static final HashMap<String, Double> purchases = new HashMap<String, Double>();
    public static InterstitialCallbacks interstitialCallbacks;
    public static SkippableVideoCallbacks skippableVideoCallbacks;
    public static NonSkippableVideoCallbacks nonSkippableVideoCallbacks;
    public static BannerCallbacks bannerCallbacks;
    public static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void initialize(Activity activity, String key, int adTypes) {
        // Only the key and types are stored, and nothing loads until cache is called, unlike the
        // SDK, which starts caching on initialize while auto cache is on, as it is by default.
        appKey = key;
        initializedTypes = adTypes;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setSkippableVideoCallbacks(SkippableVideoCallbacks callbacks) {
        skippableVideoCallbacks = callbacks;
    }

    public static void setNonSkippableVideoCallbacks(NonSkippableVideoCallbacks callbacks) {
        nonSkippableVideoCallbacks = callbacks;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void confirm(int adTypes) {
        confirmed |= adTypes;
    }

    public static void cache(Activity activity, int adTypes) {
        loaded |= adTypes;
        tell(adTypes, false);
    }

    public static boolean show(Activity activity, int adType) {
        showRequests.add(adType);
        int type = typeOf(adType);
        if (!isLoaded(type))
            return false;
        shown |= type;
        tell(type, true);
        return true;
    }

    /** The stand-in's ads carry no price, so every loaded one meets the floor. */
    public static boolean showWithPriceFloor(Activity activity, int adType) {
        return show(activity, adType);
    }

    public static void hide(Activity activity, int adType) {
        shown &= ~typeOf(adType);
    }

    /** The banner placement flags stand for the banner type. */
    private static int typeOf(int adType) {
        return (adType & BANNER_PLACEMENTS) != 0 ? BANNER : adType;
    }

    public static boolean isLoaded(int adTypes) {
        return (loaded & adTypes) != 0;
    }

    /** Every ad that the stand-in caches is a full one, none a precache. */
    public static boolean isPrecache(int adType) {
        return false;
    }

    public static boolean isLoadedWithPriceFloor(int adTypes) {
        return isLoaded(adTypes);
    }

    public static void setAutoCache(int adTypes, boolean value) {
        autoCache = value ? autoCache | adTypes : autoCache & ~adTypes;
    }

    public static void setOnLoadedTriggerBoth(int adTypes, boolean value) {
        triggerBoth = value ? triggerBoth | adTypes : triggerBoth & ~adTypes;
    }

    public static void disableNetwork(Context context, String network) {
        disableNetwork(context, network, -1);
    }

    public static void disableNetwork(Context context, String network, int adTypes) {
        disabledNetworks.merge(network, adTypes, (a, b) -> a | b);
    }

    public static void disableLocationPermissionCheck() {
        locationPermissionCheck = false;
    }

    public static void setTesting(boolean value) {
        testing = value;
    }

    public static void setLogging(boolean value) {
        logging = value;
    }

    public static String getVersion() {
        // A fixed text in this stub, where the SDK reports its own version.
        return "stand-in 1.0";
    }

    public static void trackInAppPurchase(Context context, double amount, String currency) {
        purchases.merge(currency, amount, Double::sum);
    }

    /** Calls the loaded, or the shown, callback of each registered type among adTypes. */
    private static void tell(int adTypes, boolean show) {
        if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
            if (show) interstitialCallbacks.onInterstitialShown(); else interstitialCallbacks.onInterstitialLoaded(false);
        }
        if ((adTypes & SKIPPABLE_VIDEO) != 0 && skippableVideoCallbacks != null) {
            if (show) skippableVideoCallbacks.onSkippableVideoShown(); else skippableVideoCallbacks.onSkippableVideoLoaded();
        }
        if ((adTypes & BANNER) != 0 && bannerCallbacks != null) {
            if (show) bannerCallbacks.onBannerShown(); else bannerCallbacks.onBannerLoaded();
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            if (show) rewardedVideoCallbacks.onRewardedVideoShown(); else rewardedVideoCallbacks.onRewardedVideoLoaded();
        }
        if ((adTypes & NON_SKIPPABLE_VIDEO) != 0 && nonSkippableVideoCallbacks != null) {
            if (show) nonSkippableVideoCallbacks.onNonSkippableVideoShown(); else nonSkippableVideoCallbacks.onNonSkippableVideoLoaded();
        }
    }
}
