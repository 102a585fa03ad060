// Stand-in for the vendor kit's com.grepix.gikit.GIKit: owns the Volley queue and image loader; its licence calls always refuse.
package com.grepix.gikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class GIKit {
    private static final String TAG = "GIKit";
    /** System property naming the server (scheme://host:port) that receives every request, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "toncab.server";

    private final Context context;
    private final String baseUrl;
    private RequestQueue queue;
    private ImageLoader imageLoader;
    private String ucns;

    public GIKit(Context context, String baseUrl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseUrl = baseUrl;
    }

    public synchronized RequestQueue getQueue() {
        if (queue == null) queue = Volley.newRequestQueue(context, new HurlStack(GIKit::rewriteUrl));
        return queue;
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(getQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public void cancelRequestInQueue(String tag) {
        getQueue().cancelAll(tag);
    }

    public void setUcns(String ucns) {
        this.ucns = ucns;
    }

    /** Licence validation: there is no licence server, so it always reports "not licensed". */
    public boolean vldtLic() {
        Log.w(TAG, "vldtLic: not licensed (" + baseUrl + ")");
        return false;
    }

    /** Feature entitlement: no feature is licensed. */
    public boolean ck(String key) {
        return false;
    }

    /** Start-up licence/config fetch: always answered with error, as a refused licence would be. */
    public void chkJsn(final GIKitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error(new VolleyError("not licensed")));
    }

    /** Sends the request to the server named by the toncab.server property (same path and query), or leaves it alone. */
    static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        int hostStart = url.indexOf("://");
        if (server == null || server.isEmpty() || hostStart < 0) return url;
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) pathStart++;
        String rest = url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}
