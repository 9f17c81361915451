/*
 * Stand-in for Glide (its AAR needs AndroidX parts that Maven Central does not serve), with the
 * calls this app makes: Glide.with(context).load(url).placeholder(placeholder).error(error).into(imageView).
 * The placeholder shows at once; the image is read from its URL off the main thread and shown,
 * or the error image when that fails.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {

    private static final ExecutorService LOADER = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "glide-load");
        thread.setDaemon(true);
        return thread;
    });

    private Glide() {
    }

    public static RequestBuilder with(Context context) {
        // Ignores the context, whereas Glide ties each request to a lifecycle.
        return new RequestBuilder();
    }

    public static final class RequestBuilder {
        private String url;
        private int placeholder;
        private int error;

        public RequestBuilder load(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder placeholder(int resourceId) {
            placeholder = resourceId;
            return this;
        }

        public RequestBuilder error(int resourceId) {
            error = resourceId;
            return this;
        }

        /**
         * Loads anew at full size on every call and does not cancel an earlier load into the same
         * view. Glide caches, fits the image to the target and clears the view's previous request.
         */
        public void into(final ImageView view) {
            view.setImageResource(placeholder);
            final Handler main = new Handler(Looper.getMainLooper());
            LOADER.execute(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // Shown as the error image below.
                }
                final Bitmap loaded = bitmap;
                main.post(() -> {
                    if (loaded != null) {
                        view.setImageBitmap(loaded);
                    } else {
                        view.setImageResource(error);
                    }
                });
            });
        }
    }
}
