/*
 * Describes one diet search entry: display text, name, food id and type, the chosen unit and
 * quantifier, a search count and a health-light value. It implements both Serializable and
 * Parcelable. writeToParcel and the Parcel constructor must stay in the same field order, and
 * CREATOR uses that constructor to rebuild instances.
 */
package com.calmedor.weightrecord.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calmedor.weightrecord.common.SearchDietResponse;

import java.io.Serializable;

public class DietItemBean implements Serializable, Parcelable {
    public String text;
    private int searchTime;
    public String name;
    public SearchDietResponse.Quantifier quantifier;
    public Integer foodId;
    /**
     * A new instance starts at type 1, but the Parcel constructor overwrites this with whatever
     * was written, including null.
     */
    public Integer foodType=1;

    public SearchDietResponse.UnitItem unitItem;

    /**
     * Neither this field nor searchTime is written to the Parcel, so both come back as 0 after a
     * parcel round trip.
     */
    public int heathLight;

    public String getName() {
        return name;
    }

    public SearchDietResponse.Quantifier getQuantifier() {
        return quantifier;
    }

    public int getSearchTime() {
        return searchTime;
    }

    public String getText() {
        return text;
    }

    public SearchDietResponse.UnitItem getUnitItem() {
        return unitItem;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantifier(SearchDietResponse.Quantifier quantifier) {
        this.quantifier = quantifier;
    }

    public void setSearchTime(int searchTime) {
        this.searchTime = searchTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUnitItem(SearchDietResponse.UnitItem unitItem) {
        this.unitItem = unitItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is text, name, foodId, foodType, unitItem, quantifier. The boxed ids go
     * through writeValue so a null survives, and the two unit objects go through Java
     * serialization.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.name);
        dest.writeValue(this.foodId);
        dest.writeValue(this.foodType);
        dest.writeSerializable(this.unitItem);
        dest.writeSerializable(this.quantifier);
    }

    public DietItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping any two reads would misassign
     * values or fail the casts.
     */
    protected DietItemBean(Parcel in) {
        this.text = in.readString();
        this.name = in.readString();
        this.foodId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.foodType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unitItem = (SearchDietResponse.UnitItem) in.readSerializable();
        this.quantifier = (SearchDietResponse.Quantifier) in.readSerializable();
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<DietItemBean> CREATOR = new Creator<DietItemBean>() {
        @Override
        public DietItemBean createFromParcel(Parcel source) {
            return new DietItemBean(source);
        }

        @Override
        public DietItemBean[] newArray(int size) {
            return new DietItemBean[size];
        }
    };
}
