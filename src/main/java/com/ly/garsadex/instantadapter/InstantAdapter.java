/*
 * Turns a List into ListView rows by letting InstantAdapterCore build and fill each row.
 * ArrayAdapter holds the list and item lookup; getView and the setters only forward to the core.
 * The core is given this adapter, the layout resource and the class argument.
 */
package com.ly.garsadex.instantadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ly.garsadex.imagecache.FDImageLoader_V2;

import java.util.List;

/**
 * 可以满足list数据快速生成adapter<br/>
 * 用法：<br/>
	 lv_sezi.setAdapter(new InstantAdapter<SZ_Article>(context,R.layout.fd_listview_normal_item_1,SZ_Article.class, this.dataList,null));<br/>
	 ((InstantAdapter<SZ_Article>)lv_sezi.getAdapter()).notifyDataSetChanged();<br/>
 */
public class InstantAdapter<T> extends ArrayAdapter<T>{
	public Context mContext;
	private InstantAdapterCore<T> mInstantAdapterCore;
	
	public InstantAdapter(Context context,int resource,Class<?> setDataToViewID,List<T> objects,String defaultImage) {
		super(context,resource,objects);
		this.mContext = context;
		// The core is built before any getView call and holds the image loader that
		// getFDImageLoader returns.
		mInstantAdapterCore = new InstantAdapterCore<T>(context, this, resource, setDataToViewID, defaultImage);
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view is reused as is; only a null view makes the core inflate a new one.
		if (view == null)
			view = mInstantAdapterCore.createNewView(this.mContext, parent);
		T instance = getItem(position);
		// Binding runs on every call, recycled or new, so old row data is always overwritten, and
		// the parent is passed on to the core.
		mInstantAdapterCore.bindToView(parent,view, instance,position);
		return view;
	}
	
	/**
	  * 方法描述：设置预处理器
	  * @param viewId
	  * @param viewHandler 
	  */
	public void setViewHandler(int viewId,ViewHandler<T> viewHandler) {
		mInstantAdapterCore.setViewHandler(viewId, viewHandler);
	}
	
	public void setOnItemChildClickListener(OnItemChildClickListener listener) {
		mInstantAdapterCore.setOnItemChildClickListener(listener);
	}
	
	/**
	 * Receives the clicked child view and the row position, so one listener can serve every row.
	 */
	public interface OnItemChildClickListener {
		public void onClick(View v,int position);
	}
	
	/**
	 * 设置加载失败的默认图片
	 * @param defaultImage
	 */
	public void setDefaultImage(int defaultImage){
		mInstantAdapterCore.setDefaultImage(defaultImage);
	}
	
	/**
	 * 控制绑定数据时，图片加载的像素大小
	 * @param imageUpperLimitPix
	 */
	public void setImageUpperLimitPix(int imageUpperLimitPix){
		mInstantAdapterCore.setImageUpperLimitPix(imageUpperLimitPix);
	}
	
	/**
	  * 方法描述：获得图片加载器
	  * @return 
	  */
	public FDImageLoader_V2 getFDImageLoader(){
		return mInstantAdapterCore.fdImageLoader;
	}
}
