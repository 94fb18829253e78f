/*
 * Serves Picasso requests for file: URIs whose first path segment is android_asset. It opens the
 * named asset through the context's AssetManager and returns it as an Okio source marked as loaded
 * from disk. load assumes a URI that canHandleRequest has accepted.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import okio.Okio;
import okio.Source;

import java.io.IOException;

/**
 * A {@link RequestHandler} for loading assets.
 */
public class AssetRequestHandler extends RequestHandler {
    public final Context context;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme()) &&
                !uri.getPathSegments().isEmpty() &&
                "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public Result load(Request r, int networkPolicy) throws IOException {
        if (assetManager == null) {
            synchronized (lock) {
                if (assetManager == null) {
                    assetManager = context.getAssets();
                }
            }
        }
        Source source = Okio.source(assetManager.open(r.uri.toString().substring(22)));
        return new Result(source, Picasso.LoadedFrom.DISK);
    }

    // assetManager is created lazily while holding lock
    public final Object lock = new Object();
    public AssetManager assetManager;
}
