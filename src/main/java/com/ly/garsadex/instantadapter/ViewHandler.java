package com.ly.garsadex.instantadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 预处理器：绑定数据后，对行里的某个控件再做处理（由adapter的setViewHandler按控件id设置）
 */
public interface ViewHandler<T> {

	/**
	 * @param adapter  所在的adapter
	 * @param parent   列表控件（游标adapter中为null）
	 * @param view     行里id对应的控件
	 * @param instance 这一行的数据
	 * @param position 行号
	 */
	void handleView(BaseAdapter adapter, ViewGroup parent, View view, T instance, int position);
}
