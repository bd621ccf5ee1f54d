/*
 * Groups shared constants: two timeout values, a log tag, and ten message codes for request
 * results and for starting and stopping a loading bar.
 */
package com.ly.garsadex.bean;

public class FDConstants {
	public static final int CONNECTION_TIMEOUT = 10000;
	public static final int READ_TIMEOUT = 20000;
	
	/**
	 * Each handler code below is 10000 plus an offset from 1 to 10, so HANDLER_CONNECTION_TIMEOUT
	 * is 10001 and HANDLER_LOADING_START is 10010, and no two codes are equal.
	 */
	public static final String LOG_KEY = "GarsaDex";
	
	/**请求超时*/
	public static final int HANDLER_CONNECTION_TIMEOUT = 10000+1;
	/**网络异常*/
	public static final int HANDLER_NETWORK_EXCEPTION = 10000+2;
	/**返回结果为空*/
	public static final int HANDLER_RESULT_ISNULL = 10000+3;
	/**网络不可用*/
	public static final int HANDLER_NETWORK_DISABLE = 10000+4;
	/**解析数据成功*/
	public static final int HANDLER_SUCCESS = 10000+5;
	/**解析数据失败*/
	public static final int HANDLER_FAIL = 10000+6;
	/**服务器出错*/
	public static final int HANDLER_SERVICER_ERROR = 10000+7;
	/**没有数据*/
	public static final int HANDLER_NO_DATA = 10000+8;
	/**停止等待条*/
	public static final int HANDLER_LOADING_STOP = 10000+9;
	/**开始等待条*/
	public static final int HANDLER_LOADING_START = 10000+10;
}
