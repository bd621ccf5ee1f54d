/*
 * Row model for a multi-type list that mixes month titles, day rows and item rows. Each instance
 * reports its viewType through getItemType to the BaseRecyclerViewAdapterHelper multi-item
 * adapter, which uses it to choose the row layout. The other fields are display values filled in
 * by whoever builds the list, several of them as already-formatted strings.
 */
package com.calmedor.weightrecord.ui.report.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.db.WeightChart;

import java.util.Date;
import java.util.List;

public class WeightAllListItem implements MultiItemEntity {

    /**
     * These are the values viewType is expected to hold. The default of 0 matches none of them, so
     * setViewType must run before the item reaches the adapter.
     */
    public static final int TYPE_MONTH_TITLE = 101;
    public static final int TYPE_DAY = 102;
    public static final int TYPE_ITEM = 103;

    private  String averageWeight; //平均体重
    private  boolean hasText;
    private  boolean hasImage;

    private  String tanNames;

    /**
     * Numeric weight kept alongside the string weight field. The two are set separately, and
     * nothing here keeps them consistent.
     */
    private float showWeight;
    private Date time;
    private List<WeightChart> charts;
    private String changeWeight;  //变化体重
    private int changeColor;
    private String weight;
    private String unit;
    private String dateText;

    private  int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public float getShowWeight() {
        return showWeight;
    }

    public void setShowWeight(float showWeight) {
        this.showWeight = showWeight;
    }

    public boolean isHasText() {
        return hasText;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public String getAverageWeight() {
        return averageWeight;
    }

    public void setAverageWeight(String averageWeight) {
        this.averageWeight = averageWeight;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getTanNames() {
        return tanNames;
    }

    public void setTanNames(String tanNames) {
        this.tanNames = tanNames;
    }




    public String getChangeWeight() {
        return changeWeight;
    }

    public void setChangeWeight(String changeWeight) {
        this.changeWeight = changeWeight;
    }

    public int getChangeColor() {
        return changeColor;
    }

    public void setChangeColor(int changeColor) {
        this.changeColor = changeColor;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<WeightChart> getCharts() {
        return charts;
    }

    public void setCharts(List<WeightChart> charts) {
        this.charts = charts;
    }

    /**
     * Returns viewType unchanged, so the adapter's layout choice follows whatever setViewType last
     * stored.
     */
    @Override
    public int getItemType() {
        return viewType ;
    }

    /**
     * Prints only charts, changeWeight, changeColor, weight, unit, dateText and viewType.
     * averageWeight, the two flags, tanNames, showWeight and time are left out.
     */
    @Override
    public String toString() {
        return "WeightAllListItem{" +
                "charts=" + charts +
                ", changeWeight='" + changeWeight + '\'' +
                ", changeColor=" + changeColor +
                ", weight='" + weight + '\'' +
                ", unit='" + unit + '\'' +
                ", dateText='" + dateText + '\'' +
                ", viewType=" + viewType +
                '}';
    }
}
