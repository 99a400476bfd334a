package com.elvavel.sushichain.util;

/**
 * Screen size in pixels and its scale against the 320x480 reference screen. The screen that
 * places views by these fills them first.
 */
public class ScreenInfo {
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static float scaleX = 1.0f;
	public static float scaleY = 1.0f;
}
