package com.valvidex.travel.network;

/**
 * The same loaders as ImageLoader.
 */
public class ImageLoaderHelper extends ImageLoader {
}
