package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's ad, which is not available here.
 */
public interface Ad {
}
