/*
 * Checks a remote config for a newer app version and, when one is found, offers and installs an
 * updated APK. checkForUpdate fetches the config on an IO coroutine, reads it as JSON and compares
 * latestVersion with the installed versionName. A newer version posts a dialog that cannot be
 * cancelled. Choosing Update downloads apkUrl on a plain thread into the files directory while
 * posting progress. It then posts installApk, which opens the system package installer through a
 * FileProvider URI.
 */
package com.renmerio.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renmerio.app.databinding.DialogAppUpdateBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import unnamed.ToastHelper;

public final class AppUpdateManager {
    /**
     * Points at an encrypted config resource on the same host as the ad list. The system property
     * renmerio.updateUrl points it at another server (the stand-in).
     */
    private static final String UPDATE_CONFIG_URL = System.getProperty("renmerio.updateUrl", "https://config-host.example/u.enc");

    public final Activity activity;
    public final OkHttpClient httpClient;

    public AppUpdateManager(Activity activity) {
        this.activity = activity;
        // The connect timeout is 30 seconds, and the read timeout is 10 minutes so a slow APK
        // download is not cut off. The same client serves both the config and the APK.
        this.httpClient = new OkHttpClient.Builder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.MINUTES).build();
    }

    public final void checkForUpdate() {
        // This returns at once; the network call runs on the IO dispatcher in a new scope that is
        // not tied to the activity.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            fetchUpdateConfig();
            return Unit.INSTANCE;
        });
    }

    // Reads the update config; a missing or unreadable config shows nothing.
    private void fetchUpdateConfig() {
        try {
            Request request = new Request.Builder().url(UPDATE_CONFIG_URL).addHeader("X-Cricmad-Auth", "YOUR_AUTH_TOKEN").build();
            String body;
            // try-with-resources closes the response on every path. A non-2xx status ends the
            // check without showing anything.
            try (Response response = this.httpClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    return;
                }
                body = response.body().string().trim();
            }
            // Falls back to the raw body when it isn't encrypted.
            String decrypted = SecurityUtils.INSTANCE.decrypt(body);
            JSONObject json = new JSONObject(decrypted != null ? decrypted : body);
            String currentVersion = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionName;
            // Missing JSON keys read as empty strings through optString. An empty latestVersion
            // parses to 0 and so never counts as newer.
            if (isNewerVersion(this, currentVersion, json.optString("latestVersion"))) {
                // The dialog is built in a task posted to ToastHelper.handler, not on the IO
                // thread that fetched the config.
                ToastHelper.handler.post(() -> showUpdateDialog(json.optString("apkUrl"), json.optString("message")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(String apkUrl, String message) {
        DialogAppUpdateBinding binding = DialogAppUpdateBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 90% of the screen (1080 px gives 972 px), and the height wraps the content.
        dialog.getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be cancelled, so Back or an outside tap cannot dismiss it. Only Exit,
        // which calls finishAffinity, or Update moves things on.
        dialog.setCancelable(false);
        binding.tvUpdateMessage.setText(message);
        binding.btnExit.setOnClickListener(v -> activity.finishAffinity());
        binding.btnUpdate.setOnClickListener(v -> {
            // Disabling the button before starting the thread stops a second tap from starting a
            // parallel download into the same file.
            binding.btnUpdate.setEnabled(false);
            binding.llDownloadProgress.setVisibility(View.VISIBLE);
            new Thread(() -> downloadApk(apkUrl, binding)).start();
        });
        dialog.show();
    }

    // Saves the APK into the app's files dir (the FileProvider's "updates" path), then installs it.
    private void downloadApk(String apkUrl, DialogAppUpdateBinding binding) {
        Handler handler = ToastHelper.handler;
        File file = new File(this.activity.getFilesDir(), "update.apk");
        try (Response response = this.httpClient.newCall(new Request.Builder().url(apkUrl).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length. total then stays non-positive
            // and the percentage stays at 0.
            long total = body.contentLength();
            long done = 0;
            int shown = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 500,000 of 2,000,000 bytes gives 25. A UI update is posted only
                    // when the whole percentage changes, so there are at most about 101 posts.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != shown) {
                        shown = percent;
                        handler.post(() -> {
                            binding.pbDownload.setProgress(percent);
                            binding.tvProgressStatus.setText("Downloading... " + percent + "%");
                        });
                    }
                }
            }
            // This is posted only after both streams are closed, so the installer reads a complete
            // file.
            handler.post(() -> installApk(file));
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(this.activity, Toast.LENGTH_LONG, "Download failed: " + e.getMessage());
            // On failure the button is re-enabled and the progress row hidden, so the user can try
            // again.
            handler.post(() -> {
                binding.btnUpdate.setEnabled(true);
                binding.llDownloadProgress.setVisibility(View.GONE);
            });
        }
    }

    // Compares dotted version numbers part by part; missing or non-numeric parts count as 0.
    public static final boolean isNewerVersion(AppUpdateManager manager, String current, String latest) {
        Integer defaultPart = 0;
        // Every character except digits and dots is removed first: "2.1.0-beta" becomes "2.1.0".
        String currentDigits = new Regex("[^0-9.]").replace(current, "");
        String latestDigits = new Regex("[^0-9.]").replace(latest, "");
        List currentParts = StringsKt.split(currentDigits, new String[]{"."}, false, 0);
        ArrayList currentValues = new ArrayList(currentParts.size());
        Iterator currentIterator = currentParts.iterator();
        while (currentIterator.hasNext()) {
            Integer partValue = StringsKt.toIntOrNull((String) currentIterator.next());
            currentValues.add(Integer.valueOf(partValue != null ? partValue.intValue() : 0));
        }
        List latestParts = StringsKt.split(latestDigits, new String[]{"."}, false, 0);
        ArrayList latestValues = new ArrayList(latestParts.size());
        Iterator latestIterator = latestParts.iterator();
        while (latestIterator.hasNext()) {
            Integer partValue = StringsKt.toIntOrNull((String) latestIterator.next());
            latestValues.add(Integer.valueOf(partValue != null ? partValue.intValue() : 0));
        }
        // The shorter list is padded with 0. Current 1.2 against latest 1.2.1 compares 1=1, 2=2,
        // then 0<1 and returns true. 1.10 against 1.9 returns false at 10>9, and equal versions
        // return false.
        int max = Math.max(currentValues.size(), latestValues.size());
        for (int i = 0; i < max; i++) {
            int currentPart = ((Number) (i >= 0 && i < currentValues.size() ? currentValues.get(i) : defaultPart)).intValue();
            int latestPart = ((Number) (i >= 0 && i < latestValues.size() ? latestValues.get(i) : defaultPart)).intValue();
            if (latestPart > currentPart) {
                return true;
            }
            if (latestPart < currentPart) {
                return false;
            }
        }
        return false;
    }

    public final void installApk(File file) {
        try {
            // The authority is the package name plus .fileprovider and must match a provider
            // declared for this app. Otherwise getUriForFile throws and the error toast is shown.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK starts the installer in its own task, and the read grant lets it open the
            // content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.show(activity, Toast.LENGTH_LONG, "Error installing APK: " + e.getMessage());
        }
    }
}
