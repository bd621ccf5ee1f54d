/*
 * Binds a data object's fields to a row layout by reflection. The constructor pairs each instance
 * field with the resource id of the same name, and bindToView writes every field's value into the
 * matching view of a row. ViewHandlers registered per id then run on that row, clickable bound
 * views can report clicks with the row position, and image strings go through FDImageLoader_V2.
 */
package com.ly.garsadex.instantadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ly.garsadex.imagecache.FDImageLoader_V2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * InstantAdapter和InstantCursorAdapter共用的核心：按行布局创建控件，把数据对象的字段绑定到同名id的控件上
 * （字段title绑定到R.id.title）。TextView显示字段的文字；ImageView的字段为图片地址时用图片加载器加载，
 * 为int时作为图片资源。
 */
public class InstantAdapterCore<T> {

	private final BaseAdapter adapter;
	private final int resource;
	/** 绑定的字段和对应的控件id，顺序一致 */
	private final List<Field> fields = new ArrayList<Field>();
	private final List<Integer> viewIds = new ArrayList<Integer>();
	private final SparseArray<ViewHandler<T>> viewHandlers = new SparseArray<ViewHandler<T>>();
	private InstantAdapter.OnItemChildClickListener onItemChildClickListener;
	private int defaultImage;
	FDImageLoader_V2 fdImageLoader;

	/**
	 * @param setDataToViewID 数据类，它的字段名就是要绑定的控件id名
	 * @param defaultImage    加载失败时显示的图片资源名（drawable），可为null
	 */
	public InstantAdapterCore(Context context, BaseAdapter adapter, int resource, Class<?> setDataToViewID, String defaultImage) {
		this.adapter = adapter;
		this.resource = resource;
		this.fdImageLoader = FDImageLoader_V2.getInstance(context);
		this.fdImageLoader.setBitmapShow(true);
		String packageName = context.getPackageName();
		// Walks up the superclass chain, stopping before Object, so inherited fields bind too;
		// static and synthetic fields are skipped.
		for (Class<?> c = setDataToViewID; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				// Names with no id resolve to 0 and are never bound.
				int id = context.getResources().getIdentifier(field.getName(), "id", packageName);
				if (id != 0) {
					field.setAccessible(true);
					fields.add(field);
					viewIds.add(id);
				}
			}
		}
		if (defaultImage != null) {
			int res = context.getResources().getIdentifier(defaultImage, "drawable", packageName);
			if (res != 0) {
				setDefaultImage(res);
			}
		}
	}

	public View createNewView(Context context, ViewGroup parent) {
		// With attachToRoot false, parent only supplies layout params, and the caller adds the
		// row.
		return LayoutInflater.from(context).inflate(resource, parent, false);
	}

	public void bindToView(ViewGroup parent, View view, T instance, final int position) {
		for (int i = 0; i < fields.size(); i++) {
			View child = view.findViewById(viewIds.get(i));
			if (child == null) {
				continue;
			}
			Object value;
			try {
				// A field that cannot be read is skipped, leaving that view as it was.
				value = fields.get(i).get(instance);
			} catch (IllegalAccessException e) {
				continue;
			}
			// TextView subclasses such as Button and EditText take this branch too; null shows as
			// an empty string.
			if (child instanceof TextView) {
				((TextView) child).setText(value == null ? "" : String.valueOf(value));
			} else if (child instanceof ImageView) {
				// An Integer value is treated as a drawable id, and any other non-empty value is
				// passed to the loader as text. Null or empty shows the default image, or clears
				// the view when none is set.
				if (value instanceof Integer) {
					((ImageView) child).setImageResource((Integer) value);
				} else if (value != null && value.toString().length() > 0) {
					fdImageLoader.displayImage(value.toString(), child, defaultImage);
				} else if (defaultImage != 0) {
					((ImageView) child).setImageResource(defaultImage);
				} else {
					((ImageView) child).setImageDrawable(null);
				}
			}
			// 布局中可点击的控件，点击交给OnItemChildClickListener
			if (onItemChildClickListener != null && child.isClickable()) {
				// A fresh listener on each bind keeps the captured position right when rows are
				// recycled, and the check inside covers the listener being cleared afterwards.
				child.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemChildClickListener != null) {
							onItemChildClickListener.onClick(v, position);
						}
					}
				});
			}
		}
		// Handlers run after field binding, so they can override what it wrote; their ids need not
		// match any field.
		for (int i = 0; i < viewHandlers.size(); i++) {
			View child = view.findViewById(viewHandlers.keyAt(i));
			if (child != null) {
				viewHandlers.valueAt(i).handleView(adapter, parent, child, instance, position);
			}
		}
	}

	public void setViewHandler(int viewId, ViewHandler<T> viewHandler) {
		viewHandlers.put(viewId, viewHandler);
	}

	public void setOnItemChildClickListener(InstantAdapter.OnItemChildClickListener listener) {
		this.onItemChildClickListener = listener;
	}

	public void setDefaultImage(int defaultImage) {
		this.defaultImage = defaultImage;
		fdImageLoader.setDefaultImage(defaultImage);
	}

	public void setImageUpperLimitPix(int imageUpperLimitPix) {
		fdImageLoader.setImageUpperLimitPix(imageUpperLimitPix);
	}
}
