/*
 * Keeps one chart series of entries and turns their weights and indexes into drawing coordinates.
 * setEntries stores the list and counts the entries that have data. calculateYRange then fixes
 * maxLineValue and minLineValue for the visible index window, and getYPosition or
 * getAnimatedYPosition map weights into the top-bottom band set by setBounds. Horizontal positions
 * come from getXPosition, or from getAnimatedXPosition while an OffsetAnimation runs, and
 * getNextEntry and getPreviousEntry skip entries without data.
 */
package com.calmedor.weightrecord.ui.view.chart.datasets;

import com.calmedor.weightrecord.ui.view.chart.ViewAnimation;
import com.calmedor.weightrecord.ui.view.chart.OffsetAnimation;

import java.util.ArrayList;
import java.util.List;

public class EntryDataSet<T extends Entry> {

	/** x轴锚点的索引位置 */
	protected int anchorPosition;
	/** 所有的entry对象集合 */
	protected List<T> entries;
	/** 两边留出的间距，可通知控件外部调整 */
	protected float rightOffset, leftOffset;

	protected float oldLeftOffset;
	/** item的宽度 */
	protected float itemWidth;
	/** 上下边界值，bottom对应的是y轴绘制范围的最小值 */
	protected float bottom = -Float.MAX_VALUE, top = Float.MAX_VALUE;
	/** entry中最大的体重值和最小的体重值 */
	protected float maxWeight = -Float.MAX_VALUE, minWeight = Float.MAX_VALUE;
	/** y轴上的最大值和最小值 */
	protected float maxLineValue = -Float.MAX_VALUE, minLineValue = Float.MAX_VALUE;

	protected int reservedIndex;
	/** 动画过程的宽度值 */
	protected float animationWidth;
	/** 不等于缺省日期的数据entry的数量 */
	protected int dataCount = 0;
	/** 标记是否绘制圆点，默认是true */
	protected boolean drawDot = true;

	public void setLeftOffset(float leftOffset){
		this.leftOffset = leftOffset;
	}

	public void setMaxLineValue(float max) {
		this.maxLineValue = max;
	}

	public void setMinLineValue(float min) {
		this.minLineValue = min;
	}

	public void setOldLeftOffset(float oldLeftOffset) {
		this.oldLeftOffset = oldLeftOffset;
	}

	public void setRightOffset(float rightOffset){
		this.rightOffset = rightOffset;
	}

	/**
	 * 设置y轴上的绘制范围
	 * @param top
	 * @param bottom
	 */
	public void setBounds(float top, float bottom){
		this.top = top;
		this.bottom = bottom;
	}

	/**
	 * 设置有效数据的集合，同时计算有效数据的总数
	 * @param dataSet
	 */
	public void setEntries(List<T> dataSet){
		// The given list is kept by reference; a null list leaves dataCount at 0.
		this.entries = dataSet;
		this.dataCount = 0;
		if(entries != null) {
			for (int counter = 0, j = entries.size(); counter < j; counter++) {
				if (entries.get(counter).isHasData())
					this.dataCount++;
			}
		}
	}

	/**
	 * 根据绘制区域的index范围，确定y轴上的最大值和最小值
	 * @param fromIndex
	 * @param toIndex
	 */
	public void calculateYRange(int fromIndex,int toIndex){
		// Invalid windows, an empty list or a toIndex past the end leave the previous line values
		// untouched.
		if(fromIndex<0 || toIndex<fromIndex) return;
		if(entries==null || entries.isEmpty() || toIndex>entries.size()) return;
		maxWeight = -Float.MAX_VALUE;
		minWeight = Float.MAX_VALUE;
		/* 其实不需要toIndex参数，但是为了数据的合法性，还是保留该参数，方便判断数据是否合法 */
		int size = toIndex - fromIndex;
		float average = 0;
		// An empty window uses the single entry at fromIndex, clamped to the last index, and pads
		// 10% each way: weight 60 gives 54 to 66.
		if(fromIndex==toIndex){
			average = entries.get(Math.min(fromIndex, entries.size()-1)).getWeight();
			minWeight = average;
			maxLineValue = average+0.1f*average;
			minLineValue = average-0.1f*average;
			return;
		}
		/* values表示中间变量 */
		float[] values = new float[size];
		Entry tempEntry = entries.get(fromIndex);
		int totalSize = entries.size();
		List<Entry> entryList = new ArrayList<Entry>();
		/* 确定该可视区域的最大值和最小值及范围 */
		for(int i=fromIndex;i<fromIndex+size;i++){
			if(entries.get(i).isHasData()){
				tempEntry = entries.get(i);
				entryList.add(tempEntry);
				float value = tempEntry.getWeight();
				if(value > maxWeight){
					maxWeight = value;
				}
				if(value < minWeight){
					minWeight = value;
				}
			}
		}
		//当可视区域不包含有效数据的时候，需要单独计算
		//如用户在最左边连续点击了若干个空白的位置
		if(entryList.size() == 0){
			//向左寻找最近的entry
			Entry leftEntry = null;
			// Scans down from fromIndex; if nothing has data, leftEntry ends on index 0 without
			// data, which the next check rejects.
			for(int i=fromIndex;i>=0 && i<totalSize;i--){
				leftEntry = entries.get(i);
				if(leftEntry.isHasData())
					break;
			}
			//将该点的y轴值作为该区域的y轴值
			if(leftEntry!=null && leftEntry.isHasData()){
				float value = leftEntry.getWeight();
				entryList.add(leftEntry);
				if(value > maxWeight){
					maxWeight = value;
				}
				if(value < minWeight){
					minWeight = value;
				}
			}

			//向右寻找最近的entry
			Entry rightEntry = null;
			// The right search starts at toIndex and walks up only if that entry lacks data; a
			// toIndex at or past the end leaves rightEntry null.
			if(fromIndex+size<totalSize){
				rightEntry = entries.get(fromIndex+size);//第一个数据
			}
			if(rightEntry!=null && !rightEntry.isHasData()){
				for(int i=fromIndex+size;i>=0 && i<totalSize;i++){
					rightEntry = entries.get(i);
					if(rightEntry.isHasData())
						break;
				}
			}
			//将该点的y轴值作为该区域的y轴值
			if(rightEntry!=null && rightEntry.isHasData()){
				entryList.add(rightEntry);
				float value = rightEntry.getWeight();
				if(value > maxWeight){
					maxWeight = value;
				}
				if(value < minWeight){
					minWeight = value;
				}
			}
			//如果该区域的左右都有缺省数据，其实可以通过线性插值来计算该区域实际的值
			if(leftEntry!=null && rightEntry!=null && leftEntry.isHasData() && rightEntry.isHasData()){
				// With both neighbours, the weight is interpolated at the window middle by entry
				// position: left at 2 weighing 60, right at 10 weighing 64, fromIndex 4 and size 2
				// give 60 + 4*(4-2+1)/8 = 61.5 for both extremes.
				float totalDate = rightEntry.getPosition() - leftEntry.getPosition();
				float area = rightEntry.getWeight() - leftEntry.getWeight();
				float y1 = leftEntry.getWeight() + area*(fromIndex - leftEntry.getPosition() + size/2)/Float.valueOf(totalDate);
				float y2 = leftEntry.getWeight() + area*(fromIndex - leftEntry.getPosition() + size/2)/Float.valueOf(totalDate);
				maxWeight = y1;
				minWeight = y2;
			}
		}

//		 -------------------------------根据最大值和最小值来重定义值-----------------------------------------------------
		float area = maxWeight-minWeight;
		float mid = minWeight + area/2;
		float max = area;
		// column is the share of the axis that the data span fills, capped at 0.8, so small spans
		// get a smaller share and more padding. Min 60 and max 62 give area 2, column
		// 0.7*log10(3.2) ≈ 0.354, and line values of about 58.17 to 63.83.
		float column = (float) Math.min(0.8f, Math.log10(max+1.2)*0.7f);
		//最大值和最小值相等时，上下各取该值的10%作为范围
		if(area == 0){
			maxLineValue = minWeight+minWeight*0.1f;
			minLineValue = minWeight-minWeight*0.1f;
		}else{
			maxLineValue = mid+area/column/2;
			minLineValue = mid-area/column/2;
		}
	}

	public int getAnchorPosition() {
		return anchorPosition;
	}

	public float getAnimationWidth() {
		return animationWidth;
	}

	/**
	 * 获取索引点的x轴位置
	 * @param totalCount
	 * @param index
	 * @return
	 */
	public float getXPosition(int totalCount , int index,float margin) {
		//dotTV绘制区域的总宽度
		float totalWidth ;
		//如果存在左右offset，则存在一个位置偏移的问题
		if(leftOffset > 0f){
			// With side padding the points span totalCount-1 gaps plus both offsets, less the
			// margin on each side.
			totalWidth = itemWidth*(totalCount-1) + leftOffset*2 - margin*2;//存在边距，所以动态添加了一个宽度margin
		}else{
			totalWidth = itemWidth*totalCount + leftOffset*2- margin*2;
		}
		//计算其所占的项数
		if(leftOffset > 0f){
			// The index is scaled over totalCount-1 steps, with 1 used for one or fewer points to
			// avoid dividing by zero. Offset 10, item width 50, 5 points and margin 5 give width
			// 210, so index 2 lands at 110.
			return margin+(index/Float.valueOf((totalCount<=1?2:totalCount)-1)*totalWidth);
		}else{
			return margin+(index/Float.valueOf((totalCount<=1?2:totalCount)-1)*(totalWidth));
		}
	}


	/**
	 * 获得集合中entry的个数
	 * @return
	 */
	public int getEntryCount() {
		return this.entries == null?0:this.entries.size();
	}

	/**
	 * 根据索引位置，返回对应的entry
	 * @param index
	 * @return
	 */
	public T getEntryAt(int index){
		if(entries==null || index>=entries.size() || index<0) return null;
		return entries.get(index);
	}

	public float getItemWidth() {
		return itemWidth;
	}

	public float getLeftOffset() {
		return leftOffset;
	}

	public float getMaxLineValue() {
		return maxLineValue;
	}

	/**
	 * 获得下一个有效的entry
	 * @param currentIndex
	 * @return
	 */
	public T getNextEntry(int currentIndex){
		if(entries==null) return null;
		int size = entries.size();
		// The i >= 0 check makes a very negative currentIndex return null instead of throwing.
		for(int i=currentIndex+1;i<size && i>=0;i++){
			if(entries.get(i).isHasData())
				return entries.get(i);
		}
		return null;
	}

	public float getOldLeftOffset() {
		return oldLeftOffset;
	}

	public int getDataCount(){
		return this.dataCount;
	}

	/**
	 * 根据y轴上的体重值，获取对象的y轴上的绘制位置
	 * @param yValue
	 * @return
	 */
	public float getYPosition(float yValue){
		float yPosition = 0;
		// A bottom of 0 or less means the bounds are unset, and 0 is returned.
		if(bottom <= 0) return 0;
		float range = bottom - top;
		//当前值偏移最小值对应的在y轴上的绘制位置
		float value = ((yValue - minLineValue)*range)/(maxLineValue-minLineValue);
		yPosition = (value<0f)?0f:value;
		yPosition = (yPosition>range)?range:yPosition;
		return bottom - yPosition;
	}

	public float getRightOffset() {
		return rightOffset;
	}

	public T getPreviousEntry(int currentIndex) {
		if(entries==null) return null;
		int size = entries.size();
		// Mirrors getNextEntry, walking down towards index 0.
		for(int i=currentIndex-1;i>=0 && i<size;i--){
			if(entries.get(i).isHasData())
				return entries.get(i);
		}
		return null;
	}

	/**
	 * 计算有动画时候每一项的x轴位置
	 * @param viewAnimation
	 * @param position
	 * @return
	 */
	public float getAnimatedXPosition(OffsetAnimation viewAnimation, int position) {
		float k = 0, shift = 0;
		// Equal start and end values skip the shift, which also avoids dividing by zero.
		if(viewAnimation!=null && viewAnimation.getEndValue() != viewAnimation.getStartValue()){
			k = Float.valueOf(itemWidth - viewAnimation.getCurrentValue())/Float.valueOf((viewAnimation.getEndValue() - viewAnimation.getStartValue()));
			// The difference cancels, so shift equals (anchor - position) * (itemWidth -
			// currentValue): width 50, current 40, anchor 5 and position 3 give 20, placed at 10 +
			// 150 + 20 = 180 with left offset 10.
			shift = (viewAnimation.getAnchorPosition() - position)*k*(viewAnimation.getEndValue() - viewAnimation.getStartValue());
		}
		float animatedX ;
		if(leftOffset>0f){
			animatedX = leftOffset+position*itemWidth+shift;
		}else{
			// Without side padding the point sits in the middle of its item slot.
			animatedX = position*itemWidth+shift+itemWidth/2;
		}
		return animatedX;
	}

	public float getAnimatedYPosition(ViewAnimation animation , float yValue){
		if(bottom <= 0) return 0;
		float range = bottom - top;
		//当前值偏移最小值对应的在y轴上的绘制位置
		float value = ((yValue - animation.getCurrentX())*range)/(animation.getCurrentY()-animation.getCurrentX());
		float y = (value<0f)?0f:value;
		y = (y>range)?range:y;
		return bottom - y;
	}

	public float getBottom() {
		return bottom;
	}

	public float getTop() {
		return top;
	}

	public List<T> getEntries() {
		return entries;
	}

	public float getMinLineValue() {
		return minLineValue;
	}

	public boolean isDrawDot() {
		return drawDot;
	}

	public void setAnchorPosition(int anchorPosition) {
		this.anchorPosition = anchorPosition;
	}

	public void setAnimationWidth(float animationWidth) {
		this.animationWidth = animationWidth;
	}

	public void setDrawDot(boolean drawDot) {
		this.drawDot = drawDot;
	}

	public void setItemWidth(float itemWidth) {
		this.itemWidth = itemWidth;
	}
}
