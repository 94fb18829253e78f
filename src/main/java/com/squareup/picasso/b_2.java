package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import cd.b0_2;
import cd.q_2;

import java.io.IOException;

/**
 * A {@link o_2} for loading assets.
 */
public class b_2 extends o_2 {
    public final Context a;

    public b_2(Context context) {
        this.a = context;
    }

    @Override
    public boolean c(m_2 data) {
        Uri uri = data.c;
        return ("file".equals(uri.getScheme()) &&
                !uri.getPathSegments().isEmpty() &&
                "android_asset".equals(uri.getPathSegments().get(0)));
    }

    @Override
    public o_2.a_2 f(m_2 r, int networkPolicy) throws IOException {
        // The AssetManager is fetched once and reused. The second null check inside the lock stops
        // two threads that both saw null from fetching it twice.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        b0_2 source = q_2.r(c.open(r.c.toString().substring(22)));
        // Assets count as a disk load for the loaded-from indicator.
        return new o_2.a_2(source, k_2.d_2.DISK);
    }

    // c is created lazily while holding b
    public final Object b = new Object();
    public AssetManager c;
}
