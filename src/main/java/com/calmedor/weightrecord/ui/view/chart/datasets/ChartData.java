/*
 * Holds the data sets of one chart together with value-range and display settings that callers
 * fill in through setters. add appends a data set. Nothing here derives yMax, yMin or dateHeight
 * from the entries, so callers must set them before reading getAvailableRange.
 */
package com.calmedor.weightrecord.ui.view.chart.datasets;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @desc: 用于储存Entry对象的集合
 */
public class ChartData<T extends EntryDataSet> {

	/** 所有的EntryDataSet集合*/
	protected List<T> entries = new ArrayList<T>();

	/* 所有数据的最大值 */
	protected float yMax = -Float.MAX_VALUE;

	/* 所有数据的最小值 */
	protected float yMin = Float.MAX_VALUE;

	/**
	 * Starts at Float.MAX_VALUE, so with the default yMax the available range overflows to
	 * negative infinity until both are set.
	 */
	protected float dateHeight = Float.MAX_VALUE;

	/** 数据集合的大小 */
	protected int itemCount = 0;

	/** 是否是横屏 */
	protected boolean horizontal;

	protected int dateType;

	protected int scaleType;

	protected int bodyType;

	/**
	 * 往chart中添加EntryDataSet 对象
	 * @param dataSet
	 */
	public void add(T dataSet) {
		entries.add(dataSet);
	}

	public int getBodyType() {
		return bodyType;
	}

	public float getAvailableRange(){
		// For example, yMax 80 and dateHeight 20 give 60.
		return yMax - dateHeight;
	}

	public int getDateType() {
		return dateType;
	}

	public int getItemCount() {
		return itemCount;
	}

	public int getScaleType() {
		return scaleType;
	}

	public List<T> getEntries() {
		// Returns the live list, so changes made through it affect this chart data.
		return entries;
	}

	public float getDateHeight() {
		return dateHeight;
	}

	public float getYMax() {
		return yMax;
	}

	public float getYMin() {
		return yMin;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public void setBodyType(int bodyType) {
		this.bodyType = bodyType;
	}

	public void setDateType(int dateType) {
		this.dateType = dateType;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public void setScaleType(int scaleType) {
		this.scaleType = scaleType;
	}

	public void setDateHeight(float dateHeight) {
		this.dateHeight = dateHeight;
	}

	public void setYMax(float yMax) {
		this.yMax = yMax;
	}

	public void setYMin(float yMin) {
		this.yMin = yMin;
	}

}
