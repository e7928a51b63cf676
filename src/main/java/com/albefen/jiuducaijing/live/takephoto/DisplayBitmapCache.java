package com.albefen.jiuducaijing.Live.takephoto;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

public class DisplayBitmapCache {
	private static DisplayBitmapCache instance = null;
	private HashMap<String, Bitmap> map;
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
	 * Null decode results are not stored, so a failed path is retried on the next call. Nothing is
	 * ever removed from the map.
	 */
	public Bitmap get(String path){
		Bitmap bmp = null;
		if(map.containsKey(path)){
			bmp = map.get(path);
		}else{
			bmp =  ImageTool.getBigBitmapForDisplay(path, context);
			if(bmp != null){
				map.put(path, bmp);
			}
		}
		return bmp;
	}
}
