/*
 * Unbounded path-to-bitmap map; nothing is ever removed, and get returns null for an unknown path.
 */
package com.cyvirel.traffic.tool;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * 内存中的图片缓存，键为图片在SD卡上的保存路径
 */
class ImageCache {
	private HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	Bitmap get(String path) {
		return bitmaps.get(path);
	}

	void put(String path, Bitmap bitmap) {
		bitmaps.put(path, bitmap);
	}
}
