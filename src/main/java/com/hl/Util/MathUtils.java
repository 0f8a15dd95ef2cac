package com.hl.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MathUtils {
	private static final Random random = new Random();

	private MathUtils() {
	}

	/** Random int in [a, b], both ends included. */
	public static int ranNumInt(int a, int b) {
		if (a > b) {
			int t = a;
			a = b;
			b = t;
		}
		return (int) (a + (long) (random.nextDouble() * ((long) b - a + 1)));
	}

	/** Today's local date as "yyyyMMdd". */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
	}

	/** |a - b| */
	public static int abs(int a, int b) {
		return Math.abs(a - b);
	}

	/** Integer square root (rounded down). */
	public static int sqrt(int a) {
		if (a <= 0) {
			return 0;
		}
		return (int) Math.sqrt(a);
	}

	/** (left, top) is the top-left of the w x h box. */
	public static boolean hitPointToRect(int px, int py, int left, int top, int w, int h) {
		return px >= left && px <= left + w && py >= top && py <= top + h;
	}

	/** Both arrays are {left, top, right, bottom}; touching edges count as crossing. */
	public static boolean IsRectCrossing(int[] a, int[] b) {
		if (a == null || b == null || a.length < 4 || b.length < 4) {
			return false;
		}
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}
}
