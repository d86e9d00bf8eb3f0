package com.renmerio.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

import unnamed.AppDispatchers;
import unnamed.CoroutineScopes;
import unnamed.ToastHelper;

public final class AppUpdateManager {
    public final Activity activity;
    public final OkHttpClient httpClient;

    public AppUpdateManager(Activity activity) {
        this.activity = activity;
        // A long read timeout allows large downloads over slow links. Connecting is still limited
        // to 30 seconds.
        this.httpClient = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.MINUTES).build();
    }

    public final void checkForUpdate() {
        kotlinx.coroutines.a.k(CoroutineScopes.create(AppDispatchers.io), null, null, new AppUpdateManager$checkForUpdate$1(this, null), 3);
    }

    // Compares dotted version numbers part by part; missing or non-numeric parts count as 0.
    public static final boolean isNewerVersion(AppUpdateManager manager, String current, String latest) {
        Integer defaultPart = 0;
        // Everything except digits and dots is stripped first, so "v1.2-beta" is compared as
        // "1.2".
        String replace = new Regex("[^0-9.]").replace(current, "");
        String replace2 = new Regex("[^0-9.]").replace(latest, "");
        Iterable currentParts = (Iterable) StringsKt.P(replace, new String[]{"."}, 0, 6);
        ArrayList currentValues = new ArrayList(CollectionsKt.i(currentParts));
        Iterator it = currentParts.iterator();
        while (it.hasNext()) {
            Integer partValue = StringsKt.toIntOrNull((String) it.next());
            currentValues.add(Integer.valueOf(partValue != null ? partValue.intValue() : 0));
        }
        Iterable latestParts = (Iterable) StringsKt.P(replace2, new String[]{"."}, 0, 6);
        ArrayList latestValues = new ArrayList(CollectionsKt.i(latestParts));
        Iterator it2 = latestParts.iterator();
        while (it2.hasNext()) {
            Integer partValue2 = StringsKt.toIntOrNull((String) it2.next());
            latestValues.add(Integer.valueOf(partValue2 != null ? partValue2.intValue() : 0));
        }
        // The shorter list is padded with 0, so "1.2" and "1.2.0" are equal and the method returns
        // false.
        int max = Math.max(currentValues.size(), latestValues.size());
        for (int i = 0; i < max; i++) {
            int intValue = ((Number) (i >= 0 && i < currentValues.size() ? currentValues.get(i) : defaultPart)).intValue();
            int intValue2 = ((Number) (i >= 0 && i < latestValues.size() ? latestValues.get(i) : defaultPart)).intValue();
            // The first differing part decides. For example, 1.10 vs 1.9 compares 9 against 10
            // numerically, so 1.10 is treated as newer.
            if (intValue2 > intValue) {
                return true;
            }
            if (intValue2 < intValue) {
                return false;
            }
        }
        return false;
    }

    public final void installApk(File file) {
        Activity activity = this.activity;
        try {
            // The authority must match the FileProvider declared as packageName + ".fileprovider",
            // or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(268435457);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Handler handler = ToastHelper.handler;
            ToastHelper.show(activity, 1, "Error installing APK: " + e.getMessage());
        }
    }
}
