/*
 * Shared contract for screen elements: draw to a canvas, react to touches, report bounds.
 */
package com.elvavel.sushichain.sprite;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface Sprite
{
	//所有元素公用的方法
	public void draw(Canvas canvas);
	public void touch();
	public Rect getRect();
	
}
