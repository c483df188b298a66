package com.soldania.awesome.share;

/**
 * A picture to preview; only used as a list element type so far.
 */
public class ImageInfo {
}
