/*
 * Describes one unit choice for a food: its id, quantifier word, amount and descriptive text. It
 * is both Serializable and Parcelable, and the Parcel writer and reader must keep the same field
 * order.
 */
package com.calmedor.weightrecord.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DietUnitResponse implements Serializable, Parcelable {
    /**
     * 单位ID
     */
    private Integer quantifier_id;


    /**
     * 定量词
     */
    private String quantifier;

    /**
     * 定量词数量
     */
    private Float count;


    /**
     * 介绍
     */
    private String unit_text;

    public Float getCount() {
        return count;
    }

    public String getQuantifier() {
        return quantifier;
    }

    public Integer getQuantifier_id() {
        return quantifier_id;
    }

    public String getUnit_text() {
        return unit_text;
    }

    public void setCount(Float count) {
        this.count = count;
    }

    public void setQuantifier(String quantifier) {
        this.quantifier = quantifier;
    }

    public void setQuantifier_id(Integer quantifier_id) {
        this.quantifier_id = quantifier_id;
    }

    public void setUnit_text(String unit_text) {
        this.unit_text = unit_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is unit_text, count, quantifier, quantifier_id, which differs from the
     * declaration order. The boxed count and id go through writeValue so a null is preserved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unit_text);
        dest.writeValue(this.count);
        dest.writeString(this.quantifier);
        dest.writeValue(this.quantifier_id);
    }

    public DietUnitResponse() {
    }

    /**
     * Mirrors the write order exactly. For example, reading quantifier before count would put the
     * wrong value in each field.
     */
    protected DietUnitResponse(Parcel in) {
        this.unit_text = in.readString();
        this.count = (Float) in.readValue(Float.class.getClassLoader());
        this.quantifier = in.readString();
        this.quantifier_id = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<DietUnitResponse> CREATOR = new Parcelable.Creator<DietUnitResponse>() {
        @Override
        public DietUnitResponse createFromParcel(Parcel source) {
            return new DietUnitResponse(source);
        }

        @Override
        public DietUnitResponse[] newArray(int size) {
            return new DietUnitResponse[size];
        }
    };
}
