/*
 * Converts dp to pixels with TypedValue.applyDimension and the display density, truncating the
 * result: at density 1.5, 10 dp gives 15 px and 3 dp gives 4.
 */
package com.albefen.jiuducaijing.Live.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class Util {
	public static int dip2px(Context context, float dpValue) {
		float scale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dpValue, context.getResources().getDisplayMetrics());
		return (int) scale;
	}
	public static int dpToPx(final Resources res, final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	}
}
