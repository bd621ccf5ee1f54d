/*
 * Inflates layout resources through a LayoutInflater from the context; by default the view is not
 * attached, and viewGroup only supplies layout parameters.
 */
package com.fenvatia.library.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的布局转换view工具类
 */
public class ViewUtil {
	public static LayoutInflater  getLayoutInflater(Context context){
		return LayoutInflater.from(context);
	}

    
	public static View getLayoutInflater(Context context,ViewGroup viewGroup,int layout){
		return getLayoutInflater(context,viewGroup,layout,false);
	}

	public static View getLayoutInflater(Context context,ViewGroup viewGroup,int layout,boolean attachToRoot){
		LayoutInflater inflater= LayoutInflater.from(context);
		// When attachToRoot is true, inflate returns viewGroup instead of the new view.
		return  inflater.inflate(layout,viewGroup,attachToRoot);
	}
}
