/*
 * Holds process-wide ad state in static fields: a one-time start-up guard, a click counter, a list
 * of ad URLs and one shared HTTP client. initialize and forceRefresh hand their work to a scope on
 * the IO dispatcher. nextClickUrl picks from adUrls, which starts as an empty list.
 */
package com.renmerio.app.util;

import android.content.Context;

import com.renmerio.app.ui.MainActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import unnamed.CoroutineScopes;

public abstract class AdManager {
    public static boolean adsInitialized;
    public static volatile int clickCount;
    public static List<String> adUrls = CollectionsKt.emptyList();
    public static final OkHttpClient httpClient = new OkHttpClient();

    public static void forceRefresh(Context context) {
        kotlinx.coroutines.a.k(CoroutineScopes.create(Dispatchers.getIO()), null, null, new AdManager$forceRefresh$1(null), 3);
    }

    // Counts the click and returns an ad URL on the 1st, 4th, 7th, ... click; otherwise null.
    public static String nextClickUrl(Context context) {
        AdManager.clickCount++;
        int count = AdManager.clickCount;
        // The new count is written to private preferences on every call, asynchronously through
        // apply.
        context.getApplicationContext().getSharedPreferences("cricmad_ads_prefs", Context.MODE_PRIVATE).edit().putInt("ad_click_count", count)
                .apply();
        if (count % 3 == 1) {
            if (!adUrls.isEmpty()) {
                return adUrls.get(Random.Default.nextInt(adUrls.size()));
            }
            // With no ad list loaded, a fixed fallback URL is returned instead.
            return "https://www.effectivecpmnetwork.com/YOUR_LINK_ID?key=YOUR_LINK_KEY";
        }
        return null;
    }

    public static void initialize(MainActivity mainActivity) {
        if (adsInitialized) {
            return;
        }
        // The guard is set before the work is handed off, so a second call in the same process
        // returns early even while the first is still running.
        adsInitialized = true;
        kotlinx.coroutines.a.k(CoroutineScopes.create(Dispatchers.getIO()), null, null, new AdManager$init$1(mainActivity, null), 3);
    }
}
