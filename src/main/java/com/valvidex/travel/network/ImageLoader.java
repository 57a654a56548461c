/*
 * A static facade over the Universal-Image-Loader singleton. One call displays a URL in a view
 * with the same caching for every image, and clearCache empties both caches.
 */
package com.valvidex.travel.network;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows web images through Universal-Image-Loader, cached in memory and on disk. The placeholder
 * (0 = none) shows while loading, for an empty URL and on failure. type tells the image's use
 * (0 avatar/cover, 1 thumbnail, 2 poster, 3 banner); every use loads the same way.
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url, int placeholder, int type) {
        // Options are built fresh for each call, since only the placeholder differs between calls.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The library's singleton must already be initialised with a configuration before the
        // first call.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }

    public static void loadImage(ImageView view, String url, int type) {
        // Same as the full call with placeholder 0, so nothing shows while loading or on failure.
        loadImage(view, url, 0, type);
    }

    public static void clearCache() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
    }
}
