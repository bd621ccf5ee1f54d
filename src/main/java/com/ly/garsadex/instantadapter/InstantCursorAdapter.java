/*
 * Fills ListView rows from a database Cursor, sharing InstantAdapterCore with the list-based
 * adapter. CursorAdapter calls newView to inflate a row and bindView to fill it. Subclasses only
 * supply getInstance, which turns the current cursor row into the object the core binds.
 */
package com.ly.garsadex.instantadapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * 简介:<br/>
 * 可以满足数据库cursor类型数据快速生成adapter<br/>
 * 用法：<br/>
 * 	 lv_bb.setAdapter(mInstantEngineAdapter = new InstantCursorAdapter<MenuInfoBean>(context, R.layout.item_menu, MenuInfoBean.class, null, null){
			@Override
			public MenuInfoBean getInstance(Cursor cursor) {
				return new MenuInfoBean(cursor);
			}
		});
	  mInstantEngineAdapter.changeCursor(cursor);
 */
public abstract class InstantCursorAdapter<T> extends CursorAdapter{
	private InstantAdapterCore<T> mInstantAdapterCore;
	
	public InstantCursorAdapter(Context context,int resource,Class<?> setDataToViewID,Cursor cursor,String defaultImage) {
		// Passing false turns off CursorAdapter's automatic requery; new data must come through
		// changeCursor or a similar call.
		super(context,cursor, false);
		mInstantAdapterCore = new InstantAdapterCore<T>(context, this, resource, setDataToViewID, defaultImage);
	}
	
	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		T instance = getInstance(cursor);
		// Unlike the list adapter, no parent is passed, so binding here gets null for it; the row
		// index is the cursor position.
		mInstantAdapterCore.bindToView(null,view, instance,cursor.getPosition());
	}
	
	/**
	  * 方法描述：只创建控件，数据在bindView中绑定
	  */
	@Override
	public final View newView(Context context, Cursor cursor,ViewGroup parent) {
		return mInstantAdapterCore.createNewView(context, parent);
	}
	
	/**
	  * 方法描述：设置预处理器
	  * @param viewId
	  * @param viewHandler 
	  */
	public void setViewHandler(int viewId,ViewHandler<T> viewHandler) {
		mInstantAdapterCore.setViewHandler(viewId, viewHandler);
	}
	
	/**
	  * 方法描述：由cursor当前行构造数据对象
	  * @param cursor
	  * @return 
	  */
	abstract public T getInstance(Cursor cursor);
	
}
