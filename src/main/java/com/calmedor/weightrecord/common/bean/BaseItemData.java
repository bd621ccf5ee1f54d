/*
 * Holds one int type tag that WeekReportItemData inherits; it defaults to zero.
 */
package com.calmedor.weightrecord.common.bean;

public class BaseItemData {
    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
