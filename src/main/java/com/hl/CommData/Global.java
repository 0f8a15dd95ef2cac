/*
 * Static device and display settings: the 1280x720 design resolution against the actual screen
 * size, frame rate, billing region string, and a device type with accessors.
 */
package com.hl.CommData;

public class Global {
	public static void setDeviceType(int type) {
		DeviceType = type;
	}
	public static int getDeviceType() {
		return DeviceType;
	}
	
	public static final String Device_ShenZhenTianWei="ShenZhenTianWei";
	public static final String Device_TianJinLianTong="TianJinLianTong";
	public static final String Device_AnHuiDianXin="AnHuiDianXin";
	public static final String Device_DongFangYouXian="DongFangTouXian";
	
	public static final String DEVICE_REGION=Device_ShenZhenTianWei; ///电信计费
	
	public static final boolean debug = false; // 是否为调试模式
	public static final int KF_SW = 1280;//实际设计的分辨率 width height
	public static final int KF_SH = 720;
	/**
	 * The actual screen size starts equal to the design size until it is assigned.
	 */
	public static int SJ_SW = 1280;//实际获取的分辨率 width height
	public static int SJ_SH = 720;
	public static final byte FPS = 20;
	public static final byte WHITING_TIME = 50;

	public static String VERSION = "Ver:1.0";
	private static int DeviceType = 0; // 设备类型
}
