/*
 * Connects a WebView's file inputs to the system file chooser. Chooser installs a WebChromeClient
 * whose onShowFileChooser stores the page's callback and checks the image-read permission that
 * fits the API level. With the permission it opens the chooser at once; without it, it requests
 * the permission first. sendResult hands the picked URIs, or null, back to the page and clears the
 * stored callback. The listener hears before each chooser opens or each permission request starts.
 */
package com.fenlaza.toncab.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import java.util.Map;

/** File inputs of a WebView page open the system chooser (once storage access is granted). */
public class FileUploaderNew {
    /**
     * Holds the page's pending request, or null when none is pending. Every path ends in
     * sendResult so the page's file input is never left waiting.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public void Chooser(WebView webView, Activity activity, BetterActivityResult<Intent, ActivityResult> activityLauncher,
                        BetterActivityResult<String[], Map<String, Boolean>> permissionLauncher, callBackListner listener) {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Only one chooser at a time: a pending one is answered with nothing.
                if (filePathCallback != null)
                    filePathCallback.onReceiveValue(null);
                filePathCallback = callback;
                // Android 13 (API 33) and later use READ_MEDIA_IMAGES; older versions use
                // READ_EXTERNAL_STORAGE.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    openChooser(activity, activityLauncher, params, listener);
                } else {
                    listener.pendingOpenedChooserForPermission(callback, activity);
                    // A denied permission is answered with null, which the WebView treats as a
                    // cancelled pick.
                    permissionLauncher.launch(new String[]{permission}, result -> {
                        if (Boolean.TRUE.equals(result.get(permission)))
                            openChooser(activity, activityLauncher, params, listener);
                        else
                            sendResult(null);
                    });
                }
                // Returning true tells the WebView this client has taken the request and will
                // answer the callback.
                return true;
            }
        });
    }

    private void openChooser(Activity activity, BetterActivityResult<Intent, ActivityResult> activityLauncher,
                             WebChromeClient.FileChooserParams params, callBackListner listener) {
        listener.onOpenedChooser(filePathCallback, activity);
        try {
            // parseResult turns the result code and intent data into URIs, and gives null when the
            // user cancels.
            activityLauncher.launch(Intent.createChooser(params.createIntent(), params.getTitle()), result ->
                    sendResult(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData())));
        } catch (ActivityNotFoundException e) {
            sendResult(null);
        }
    }

    private void sendResult(Uri[] uris) {
        if (filePathCallback != null)
            filePathCallback.onReceiveValue(uris);
        // Clearing the callback after one answer keeps a later request from answering it a second
        // time.
        filePathCallback = null;
    }

    public interface callBackListner {
        void onOpenedChooser(ValueCallback<Uri[]> filePathCallback, Activity callingActivity);

        void pendingOpenedChooserForPermission(ValueCallback<Uri[]> filePathCallback, Activity callingActivity);
    }
}
