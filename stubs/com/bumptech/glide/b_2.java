// Stand-in for Glide under its obfuscated name: b(context) is its request manager retriever, whose
// b/c hand out request managers; e(context) is Glide.with(context). It fetches and decodes images
// off the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static volatile b_2 instance;
    final ExecutorService loader = Executors.newFixedThreadPool(4);
    final Context context;

    protected b_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RequestManagerRetriever b(Context context) {
        if (instance == null) {
            synchronized (b_2.class) {
                if (instance == null) {
                    instance = new b_2(context);
                }
            }
        }
        // This returns a new retriever on each call; Glide keeps a single retriever.
        return new RequestManagerRetriever(instance);
    }

    public static n_2 e(Context context) {
        return b(context).b(context);
    }

    /** Reads the image at url and decodes it; null when it can't be decoded. */
    Bitmap fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            // Decodes at full size; Glide downsamples to the target's size.
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }
}
