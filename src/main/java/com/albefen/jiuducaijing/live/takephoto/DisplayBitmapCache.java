package com.albefen.jiuducaijing.Live.takephoto;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class DisplayBitmapCache {
	private static DisplayBitmapCache instance = null;
	private HashMap<String, Bitmap> map;
	private HashMap<String, SoftReference<Bitmap>> decoded = new HashMap<String, SoftReference<Bitmap>>();
	private Context context = null;

	private DisplayBitmapCache(Context c){
		map = new HashMap<String, Bitmap>();
		context = c;
	}
	/**
	 * There is one instance per process. The context passed on the first call is kept, and later
	 * arguments are ignored.
	 */
	public static synchronized DisplayBitmapCache getInstance(Context c){
		if(instance==null){
			instance = new DisplayBitmapCache(c);
		}
		return instance;
	}

	public void set(String path, Bitmap bmp){
		map.put(path, bmp);
	}

	/**
	 * Null decode results are not stored, so a failed path is retried on the next call. Bitmaps given
	 * to set() are never removed; decoded bitmaps are held softly and decoded again once released.
	 */
	public Bitmap get(String path){
		Bitmap bmp = null;
		if(map.containsKey(path)){
			bmp = map.get(path);
		}else{
			SoftReference<Bitmap> ref = decoded.get(path);
			if(ref != null){
				bmp = ref.get();
			}
			if(bmp == null){
				bmp =  ImageTool.getBigBitmapForDisplay(path, context);
				if(bmp != null){
					decoded.put(path, new SoftReference<Bitmap>(bmp));
				}
			}
		}
		return bmp;
	}
}
