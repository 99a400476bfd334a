/*
 * Caches drawables by resource id and fits bitmaps to the screen size held in Constants.
 * getDrawable reads the static mResources, which is null until it is assigned, so it must be set
 * before the first cache miss. calcScale and the two scale methods read Constants.gameWidth and
 * gameHeight, so those must already hold the screen size.
 */
package com.elvavel.sushichain.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ResourceManager {
	/**
	 * Entries are only ever added, so each drawable stays cached, and is shared by every caller,
	 * for the life of the class.
	 */
	private static Map<Integer, BitmapDrawable> mCache=new  HashMap<Integer, BitmapDrawable>();
	public static Resources mResources=null;
	public ResourceManager() {
	}
	
	public static BitmapDrawable getDrawable(int resId) {
		BitmapDrawable bd=mCache.get(resId);
		if(null==bd) {
			// The cast throws ClassCastException if the resource is not a bitmap drawable.
			bd=(BitmapDrawable) mResources.getDrawable(resId);
			mCache.put(resId, bd);
		}
		return bd;
	}
	
	public static void calcScale(){
		Log.i("System.out", "game height:"+Constants.gameHeight);
		if (Constants.gameHeight != Constants.logicHeight) {
			Constants.wScale = Constants.gameWidth / (float) Constants.logicWidth;
			Constants.hScale = Constants.gameHeight / (float) Constants.logicHeight;
			// The smaller factor is kept so the logic area fits both ways: a 480x800 screen over
			// 320x480 logic gives wScale 1.5, hScale about 1.67, and scale 1.5.
			Constants.scale = Constants.wScale > Constants.hScale ? Constants.hScale
						: Constants.wScale;
			Log.i("System.out", "game height:"+Constants.scale);
		}
	}
	
	public static Bitmap scaleToFitWidth(Bitmap bitmapOrg) {
		Bitmap resizedBitmap;
		// Only narrower bitmaps are enlarged, and uniformly: a width of 240 against gameWidth 480
		// gives factor 2, which doubles the height too.
		if (bitmapOrg.getWidth() >= Constants.gameWidth) {
			resizedBitmap = bitmapOrg;
		} 
		else {
			Matrix matrix = new Matrix();
			float scaleWidth = Constants.gameWidth / (float)bitmapOrg.getWidth();
			matrix.postScale(scaleWidth, scaleWidth);
			resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
					bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
		}
		return resizedBitmap;
	}
	
	public static Bitmap scaleToFitHeight(Bitmap bitmapOrg) {
		Bitmap resizedBitmap;
		// This stretches the height alone, up or down, so the width is kept and the aspect ratio
		// changes.
		if (bitmapOrg.getHeight() == Constants.gameHeight) {
			resizedBitmap = bitmapOrg;
		} 
		else {
			Matrix matrix = new Matrix();
			float scaleHeight = Constants.gameHeight / (float)bitmapOrg.getHeight();
			matrix.postScale(1, scaleHeight);
			resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0,
					bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
		}
		return resizedBitmap;
	}
}
