package com.calredor.greenwood.imageloader;

/**
 * Image with several sizes: the link that best fits the requested size.
 */
public interface IPhoto {

    String getSuitableLink(int width, int height);
}
