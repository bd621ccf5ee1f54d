/*
 * Wraps fastjson parsing and serialization so that malformed input does not reach callers as an
 * exception. Each method passes failures through throwMethod and then continues, returning null,
 * an empty list or a fallback object.
 */
package com.ly.garsadex.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * json串转换对象或集合
 * 
 * 
 */
public class FDJsonUtil {
	/**
	 * 获取json中指定key中的字符串
	 * 
	 * @param result
	 * @return
	 *  getString("{}","key")
	 */
	public static String getString(final String result,final String key) {
		if(result==null||key==null){
			throwMethod();
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = JSON.parseObject(result);
		} catch (Exception e) {
			throwMethod();
		}
		// A parse failure leaves jsonObject null, so the method returns null instead of throwing.
		if (jsonObject == null) {
			throwMethod();
			return null;
		} else {
			return jsonObject.getString(key);
		}
	}
	/**
	 * json串转List集合
	 * .
	 * FDJsonUtil.toBean("[{}]",bean.class);
	 */
	public static <T> List<T> toBean(final String json,final Class<T> clazz){
		// Callers get this empty list if parseArray throws; on success it is replaced by the
		// parsed list.
		List<T> list =new ArrayList<T>();
		if(json==null){
			throwMethod();
		}
		try {
			list=JSON.parseArray(json, clazz);
		} catch (Exception e) {
			throwMethod();
		}
		return list;
	}
	/**
	 * json串转bean
	 * .
	 * FDJsonUtil.toBean("{}",bean.class);
	 */
	public static <T> T getBean(final String json,final Class<T> clazz){
		try {
			return  JSON.parseObject(json, clazz);
		} catch (Exception e) {
			throwMethod();
			// When parsing fails, a fresh instance from the no-arg constructor is returned; if the
			// class cannot be instantiated or accessed, the result is null.
			try {
				return clazz.newInstance();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			}
			return null;
		}
	}
	/**
	 * 获取json串中指定key的字符串转换List集合.
	 * FDJsonUtil.toBean("{key:[]}","key", bean.class);
	 */
	public static <T> List<T> toBean(final String json,final String key,final Class<T> clazz) {
		if(json==null||key==null){
			throwMethod();
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = JSON.parseObject(json);
		} catch (Exception e) {
			throwMethod();
		}
		// The value under key is read as a JSON array string and parsed by the two-argument
		// toBean; a missing key or an unparseable object gives an empty list.
		if(jsonObject!=null&&jsonObject.getString(key)!=null){
			return toBean(jsonObject.getString(key).toString(),clazz);
		}else{
			throwMethod();
		}
		return new ArrayList<T>();
	}

	// 将对象转换为json字符串
	public static <T> String toJSONString( Object bean) {
		String result = null;
		try {
			result = JSON.toJSONString(bean);
		} catch (Exception e) {
			throwMethod();
		}
		return result;
	}
	
	/**
	 * Calling this has no effect on control flow, so the caller simply continues with its next
	 * statement.
	 */
	private static void throwMethod(){
		try {
			throw new JSONParserException("解析JSON出错");
		} catch (JSONParserException e) {
			// 异常在此处被吞掉，不向调用方抛出
			return;
		}
	}
	
}
