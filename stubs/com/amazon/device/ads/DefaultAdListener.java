package com.amazon.device.ads;

/**
 * Stand-in for the Amazon Mobile Ads SDK's listener (the SDK is not served by any registry reached
 * here): a listener whose callbacks do nothing, for subclasses to extend.
 */
public class DefaultAdListener {
}
