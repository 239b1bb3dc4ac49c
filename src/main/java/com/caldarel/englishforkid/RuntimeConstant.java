/*
 * Keeps app-wide values (layout height, device width, package name, Resources, Context) in static
 * fields behind plain static getters and setters, so any class can reach them without an instance.
 * Until a setter runs, the ints read 0 and the references read null, and each setter overwrites
 * the value without checks.
 */
package com.caldarel.englishforkid;

import android.content.Context;
import android.content.res.Resources;

public class RuntimeConstant {

	private static int sLayoutHeight;
	private static int sDeviceWidth;
	private static String sAppPacketName;
	private static Resources sAppResources;
	/**
	 * A static reference keeps whatever Context is stored here alive while this class stays
	 * loaded.
	 */
	private static Context sAppContext;

	public static int getLayoutHeight() {
		return sLayoutHeight;
	}

	public static void setLayoutHeight(int mLayoutHeight) {
		sLayoutHeight = mLayoutHeight;
	}

	public static int getDeviceWidth() {
		return sDeviceWidth;
	}

	public static void setDeviceWidth(int deviceWidth) {
		RuntimeConstant.sDeviceWidth = deviceWidth;
	}

	public static String getAppPacketName() {
		return sAppPacketName;
	}

	public static void setAppPacketName(String appPacketName) {
		RuntimeConstant.sAppPacketName = appPacketName;
	}

	public static Resources getAppResources() {
		return sAppResources;
	}

	public static void setAppResources(Resources appResources) {
		RuntimeConstant.sAppResources = appResources;
	}

	public static Context getAppContext() {
		return sAppContext;
	}

	public static void setAppContext(Context appContext) {
		RuntimeConstant.sAppContext = appContext;
	}

}
