/*
 * Checks whether the device's GPS or network location providers are enabled and opens the system
 * location settings screen for a result. It also computes the great-circle distance between two
 * latitude/longitude points.
 */
package com.ly.garsadex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * 地图工具
 * 
 */
public class FDLocationUtil {
	/**
	 * Equatorial radius in kilometres, so getDistance works in kilometres before converting to
	 * metres.
	 */
	private static double EARTH_RADIUS = 6378.137;

	/**
	 * 是否开启定位权限
	 * 
	 * @param cxt
	 * @return
	 */
	public final static boolean isOpenLocation(Context cxt) {

		LocationManager locationManager = (LocationManager) cxt
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		boolean network = locationManager
				.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
		// Location counts as on when either provider is enabled; isOpenGps checks GPS alone.
		if (gps || network) {
			return true;
		}
		return false;

	}

	/**
	 * 是否开启G定位功能
	 * 
	 * @param cxt
	 * @return
	 */
	public final static boolean isOpenGps(final Context cxt) {
		LocationManager locationManager = (LocationManager) cxt
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager
				.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			return true;
		}
		return false;
	}

	/**
	 * 设置开启G定位
	 * 
	 * @param cxt
	 * @param requestCode
	 */
	public final static void setOpenGPS(Activity cxt,int requestCode) {
		Intent callGPSSettingIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		cxt.startActivityForResult(callGPSSettingIntent, requestCode);
	}

	/**
	 * 这是获取两点的距离
	 * 
	 * @param lat1
	 *            第一点的纬度
	 * @param lng1
	 *            第一点的经度
	 * @param lat2
	 * @param lng2
	 * @return
	 */
	public static double getDistance(double lat1, double lng1, double lat2,
			double lng2) {
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		// Haversine formula, where s is the central angle in radians between the two points.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2)
				* Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Converts kilometres to metres. Math.round returns a long, so the division by 10 is
		// integer division: for 1.23456 km, round(12345.6) = 12346 and 12346 / 10 = 1234, giving
		// 1234.0 metres.
		s = Math.round(s * 10000) / 10;
		return s;
	}

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}
}
