/*
 * Holds an int data-type tag, 0 until set; WeekReportSummary extends it.
 */
package com.calmedor.weightrecord.common.bean;

public class DataValue {

    private int dataType;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

}
