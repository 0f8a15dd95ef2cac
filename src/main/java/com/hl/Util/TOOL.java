package com.hl.Util;

import java.io.InputStream;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.hl.CommData.Data;
import com.hl.CommData.Global;

public class TOOL {
	private static final String SAVE_FILE = "ttwtf_sf_save";
	private static final String SAVE_KEY = "data";

	private TOOL() {
	}

	// ---------------------------------------------------------------- loading and freeing

	/** path is relative to the assets root; a new 1:1 bitmap on each call, null on failure. */
	public static Bitmap readBitmapFromAssetFile(String path) {
		InputStream in = null;
		try {
			in = Data.context.getAssets().open(path);
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inScaled = false;
			Bitmap bmp = BitmapFactory.decodeStream(in, null, opt);
			if (bmp == null) {
				System.out.println("readBitmapFromAssetFile cannot decode " + path);
			}
			return bmp;
		} catch (Exception e) {
			System.out.println("readBitmapFromAssetFile error " + path + " : " + e.getMessage());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static void freeImg(Bitmap bmp) {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
	}

	public static void freeImgArr(Bitmap[] bmps) {
		if (bmps == null) {
			return;
		}
		for (int i = 0; i < bmps.length; i++) {
			freeImg(bmps[i]);
		}
	}

	public static void OutPut(String str) {
		if (Global.debug) {
			System.out.println(str);
		}
	}

	// ---------------------------------------------------------------- bitmap drawing

	private static boolean usable(Canvas canvas, Bitmap bmp) {
		return canvas != null && bmp != null && !bmp.isRecycled();
	}

	// Draws the region (srcX, srcY, w, h) with its top-left at (dx, dy) of the current matrix.
	private static void drawRegion(Canvas canvas, Bitmap bmp, float dx, float dy, int srcX, int srcY, int w, int h,
			Paint paint) {
		canvas.save();
		canvas.clipRect(dx, dy, dx + w, dy + h);
		canvas.drawBitmap(bmp, dx - srcX, dy - srcY, paint);
		canvas.restore();
	}

	/** (x, y) is the top-left. */
	public static void drawBitmap(Canvas canvas, Bitmap bmp, int x, int y, Paint paint) {
		if (!usable(canvas, bmp)) {
			return;
		}
		canvas.drawBitmap(bmp, x, y, paint);
	}

	/** (cx, cy) is the centre of a w x h box; the bitmap is drawn unscaled at (cx-w/2, cy-h/2). */
	public static void drawBitmap(Canvas canvas, Bitmap bmp, int cx, int cy, int w, int h, Paint paint) {
		if (!usable(canvas, bmp)) {
			return;
		}
		canvas.drawBitmap(bmp, cx - w / 2, cy - h / 2, paint);
	}

	/** Unscaled region (srcX, srcY, w, h) with its top-left at (dx, dy). */
	public static void paintImage(Canvas canvas, Bitmap bmp, int dx, int dy, int srcX, int srcY, int w, int h,
			Paint paint) {
		if (!usable(canvas, bmp) || w <= 0 || h <= 0) {
			return;
		}
		drawRegion(canvas, bmp, dx, dy, srcX, srcY, w, h, paint);
	}

	/** As paintImage, mirrored horizontally inside the box dx..dx+w. */
	public static void paintFImage(Canvas canvas, Bitmap bmp, int dx, int dy, int srcX, int srcY, int w, int h,
			Paint paint) {
		if (!usable(canvas, bmp) || w <= 0 || h <= 0) {
			return;
		}
		canvas.save();
		canvas.scale(-1, 1, dx + w / 2f, 0);
		drawRegion(canvas, bmp, dx, dy, srcX, srcY, w, h, paint);
		canvas.restore();
	}

	/** Region with its unrotated top-left at (dx, dy), rotated clockwise by angle about that point. */
	public static void splitBitmap(Canvas canvas, Bitmap bmp, int dx, int dy, int srcX, int srcY, int w, int h,
			int angle, Paint paint) {
		if (!usable(canvas, bmp) || w <= 0 || h <= 0) {
			return;
		}
		canvas.save();
		canvas.translate(dx, dy);
		canvas.rotate(angle);
		drawRegion(canvas, bmp, 0, 0, srcX, srcY, w, h, paint);
		canvas.restore();
	}

	/** Region rotated by angle; the rotated result's bounding box has its top-left at (x, y). */
	public static void paintBitmapClipRotate(Canvas canvas, Bitmap bmp, int x, int y, int srcX, int srcY, int w,
			int h, int angle, Paint paint) {
		if (!usable(canvas, bmp) || w <= 0 || h <= 0) {
			return;
		}
		double rad = Math.toRadians(angle);
		double cos = Math.abs(Math.cos(rad));
		double sin = Math.abs(Math.sin(rad));
		float boxW = (float) (w * cos + h * sin);
		float boxH = (float) (w * sin + h * cos);
		canvas.save();
		canvas.translate(x + boxW / 2f, y + boxH / 2f);
		canvas.rotate(angle);
		drawRegion(canvas, bmp, -w / 2f, -h / 2f, srcX, srcY, w, h, paint);
		canvas.restore();
	}

	/** The bitmap's point (pivotX, pivotY) is put on (x, y) and the bitmap rotated about it. */
	public static void paintRotateImage(Canvas canvas, Bitmap bmp, int x, int y, int pivotX, int pivotY,
			float angle, Paint paint) {
		drawRotated(canvas, bmp, x, y, angle, pivotX, pivotY, paint);
	}

	/** Same rule as paintRotateImage: (pivotX, pivotY) of the bitmap lands on (x, y). */
	public static void drawBitmapAngle(Canvas canvas, Bitmap bmp, int x, int y, int angle, float pivotX,
			float pivotY, Paint paint) {
		drawRotated(canvas, bmp, x, y, angle, pivotX, pivotY, paint);
	}

	private static void drawRotated(Canvas canvas, Bitmap bmp, int x, int y, float angle, float pivotX,
			float pivotY, Paint paint) {
		if (!usable(canvas, bmp)) {
			return;
		}
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(angle);
		canvas.drawBitmap(bmp, -pivotX, -pivotY, paint);
		canvas.restore();
	}

	/** Scales by (sx, sy) about the centre of the unscaled box at (x, y), so -1 mirrors in place. */
	public static void drawBitmapScale(Canvas canvas, Bitmap bmp, int x, int y, int sx, int sy, Paint paint) {
		if (!usable(canvas, bmp)) {
			return;
		}
		canvas.save();
		canvas.scale(sx, sy, x + bmp.getWidth() / 2f, y + bmp.getHeight() / 2f);
		canvas.drawBitmap(bmp, x, y, paint);
		canvas.restore();
	}

	/** The bitmap's point (ox, oy) is put on (x, y) and the bitmap scaled by scale about it. */
	public static void paintSF(Bitmap bmp, Canvas canvas, int x, int y, int ox, int oy, float scale, Paint paint) {
		if (!usable(canvas, bmp) || scale <= 0) {
			return;
		}
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(scale, scale);
		canvas.drawBitmap(bmp, -ox, -oy, paint);
		canvas.restore();
	}

	// ---------------------------------------------------------------- numbers and text

	private static int digitCount(long value) {
		int n = 1;
		while (value >= 10) {
			value /= 10;
			n++;
		}
		return n;
	}

	// Draws the digits of value from left to right starting at x; digit d is cell (d + firstCell).
	private static void drawDigits(Canvas canvas, Bitmap strip, long value, int n, int x, int top, int gw, int gh,
			int firstCell, Paint paint) {
		long div = 1;
		for (int i = 1; i < n; i++) {
			div *= 10;
		}
		for (int i = 0; i < n; i++) {
			int d = (int) (value / div % 10);
			drawRegion(canvas, strip, x + i * gw, top, (d + firstCell) * gw, 0, gw, gh, paint);
			div /= 10;
		}
	}

	/** Strip of ten glyphs 0..9; anchor 0 left, 1 centre, 2 right edge at x; y is the vertical centre. */
	public static void paintNums(Canvas canvas, Bitmap strip, int value, int x, int y, byte anchor, Paint paint) {
		if (!usable(canvas, strip)) {
			return;
		}
		int gw = strip.getWidth() / 10;
		int gh = strip.getHeight();
		if (gw <= 0 || gh <= 0) {
			return;
		}
		long v = Math.abs((long) value);
		int n = digitCount(v);
		int total = n * gw;
		int left = x;
		if (anchor == 1) {
			left = x - total / 2;
		} else if (anchor == 2) {
			left = x - total;
		}
		drawDigits(canvas, strip, v, n, left, y - gh / 2, gw, gh, 0, paint);
	}

	/** Strip of eleven glyphs: sign, then 0..9; sign and digits centred on x, y is the vertical centre. */
	public static void paintNumAddSym(Canvas canvas, Bitmap strip, int value, int x, int y, Paint paint) {
		if (!usable(canvas, strip)) {
			return;
		}
		int gw = strip.getWidth() / 11;
		int gh = strip.getHeight();
		if (gw <= 0 || gh <= 0) {
			return;
		}
		long v = Math.abs((long) value);
		int n = digitCount(v);
		int left = x - (n + 1) * gw / 2;
		int top = y - gh / 2;
		drawRegion(canvas, strip, left, top, 0, 0, gw, gh, paint);
		drawDigits(canvas, strip, v, n, left + gw, top, gw, gh, 1, paint);
	}

	/** One line; x is the alignment point and y the baseline; alpha overrides the colour's alpha. */
	public static void drawText(Canvas canvas, String str, int x, int y, int textSize, Paint.Align align, int argb,
			int alpha, Paint paint) {
		paintString(canvas, str, x, y, Integer.MAX_VALUE, argb, textSize, alpha, align, 0, paint);
	}

	/** Wraps between any two characters at maxWidth; first baseline at y, next lines textSize+lineGap lower. */
	public static void paintString(Canvas canvas, String str, int x, int y, int maxWidth, int argb, int textSize,
			int alpha, Paint.Align align, int lineGap, Paint paint) {
		if (canvas == null || str == null || paint == null) {
			return;
		}
		int oldColor = paint.getColor();
		Paint.Style oldStyle = paint.getStyle();
		float oldSize = paint.getTextSize();
		Paint.Align oldAlign = paint.getTextAlign();
		paint.setColor(argb);
		paint.setAlpha(alpha);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);
		paint.setTextAlign(align);
		int len = str.length();
		int start = 0;
		int lineY = y;
		while (start < len) {
			int count = paint.breakText(str, start, len, true, maxWidth, null);
			if (count <= 0) {
				count = 1;
			}
			canvas.drawText(str, start, start + count, x, lineY, paint);
			start += count;
			lineY += textSize + lineGap;
		}
		paint.setColor(oldColor);
		paint.setStyle(oldStyle);
		paint.setTextSize(oldSize);
		paint.setTextAlign(oldAlign);
	}

	/** {width, height} of one full-width character at textSize; also leaves textSize set on paint. */
	public static int[] getStrWH(Canvas canvas, Paint paint, int textSize) {
		if (paint != null) {
			paint.setTextSize(textSize);
		}
		return new int[] { textSize, textSize };
	}

	// ---------------------------------------------------------------- shapes

	/** (x, y) top-left, w x h size; style 0 outlines, anything else fills. */
	public static void drawRect(Canvas canvas, int x, int y, int w, int h, int argb, int alpha, int style,
			Paint paint) {
		if (canvas == null || paint == null) {
			return;
		}
		int oldColor = paint.getColor();
		Paint.Style oldStyle = paint.getStyle();
		paint.setColor(argb);
		paint.setAlpha(alpha);
		paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
		paint.setColor(oldColor);
		paint.setStyle(oldStyle);
	}

	/** Filled; (x, y) top-left, w x h size. */
	public static void paintRect(Canvas canvas, int x, int y, int w, int h, int argb, int alpha, Paint paint) {
		drawRect(canvas, x, y, w, h, argb, alpha, 1, paint);
	}

	/** A 1-px line covering the pixels from (x1, y1) to (x2, y2). */
	public static void drawLine(Canvas canvas, int x1, int y1, int x2, int y2, int argb, int alpha, Paint paint) {
		if (canvas == null || paint == null) {
			return;
		}
		int oldColor = paint.getColor();
		Paint.Style oldStyle = paint.getStyle();
		float oldWidth = paint.getStrokeWidth();
		paint.setColor(argb);
		paint.setAlpha(alpha);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
		paint.setColor(oldColor);
		paint.setStyle(oldStyle);
		paint.setStrokeWidth(oldWidth);
	}

	// ---------------------------------------------------------------- hit tests and small maths

	/** (cx, cy) is the centre of the w x h box. */
	public static boolean hitTestPoint1(float px, float py, int cx, int cy, int w, int h) {
		return Math.abs(px - cx) <= w / 2f && Math.abs(py - cy) <= h / 2f;
	}

	/** (left, top) is the top-left of the w x h box. */
	public static boolean hitTestPoint2(int px, int py, int left, int top, int w, int h) {
		return MathUtils.hitPointToRect(px, py, left, top, w, h);
	}

	/** Direction from (x1, y1) to (x2, y2) in degrees, y down, in [0, 360). */
	public static double getAngle(int x1, int y1, int x2, int y2) {
		double deg = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
		if (deg < 0) {
			deg += 360;
		}
		return deg;
	}

	/** cur * fullLen / total, clamped to 0..fullLen. */
	public static int getCurHpWidth(int cur, int total, int fullLen) {
		if (total <= 0 || cur <= 0) {
			return 0;
		}
		if (cur >= total) {
			return fullLen;
		}
		return (int) ((long) cur * fullLen / total);
	}

	// ---------------------------------------------------------------- strings and storage

	public static int strToInt(String str) {
		if (str == null) {
			return 0;
		}
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Literal separator (not a regex); every piece is kept, including a trailing empty one. */
	public static String[] splitString(String str, String sep) {
		if (str == null) {
			str = "";
		}
		if (sep == null || sep.length() == 0) {
			return new String[] { str };
		}
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();
		int start = 0;
		int idx;
		while ((idx = str.indexOf(sep, start)) >= 0) {
			list.add(str.substring(start, idx));
			start = idx + sep.length();
		}
		list.add(str.substring(start));
		return list.toArray(new String[list.size()]);
	}

	public static boolean equalString(String a, String b) {
		if (a == null) {
			return b == null;
		}
		return a.equals(b);
	}

	/** Every element is followed by sep, the last one included. */
	public static String arrToStr(int[] arr, String sep) {
		StringBuilder sb = new StringBuilder();
		if (arr != null) {
			for (int i = 0; i < arr.length; i++) {
				sb.append(arr[i]).append(sep);
			}
		}
		return sb.toString();
	}

	private static SharedPreferences prefs(Context context) {
		Context c = context != null ? context : Data.context;
		if (c == null) {
			return null;
		}
		return c.getSharedPreferences(SAVE_FILE, Context.MODE_PRIVATE);
	}

	/** The saved record, or "" when nothing is saved. */
	public static String readString(Context context) {
		try {
			SharedPreferences sp = prefs(context);
			if (sp == null) {
				return "";
			}
			String str = sp.getString(SAVE_KEY, "");
			return str == null ? "" : str;
		} catch (Exception e) {
			System.out.println("readString error " + e.getMessage());
			return "";
		}
	}

	public static void SaveStr(String str, Context context) {
		try {
			SharedPreferences sp = prefs(context);
			if (sp == null) {
				System.out.println("SaveStr: no context");
				return;
			}
			sp.edit().putString(SAVE_KEY, str).commit();
		} catch (Exception e) {
			System.out.println("SaveStr error " + e.getMessage());
		}
	}

	/** The package's versionName, or "1.0" when it cannot be read. */
	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (info != null && info.versionName != null) {
				return info.versionName;
			}
		} catch (Exception e) {
			System.out.println("getVersionName error " + e.getMessage());
		}
		return "1.0";
	}
}
