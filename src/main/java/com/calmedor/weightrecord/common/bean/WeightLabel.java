/*
 * Describes a label attached to a record, typed as a weight tag, a custom tag or a diet plan, with
 * a name, user id and weight timestamp. Two factory methods build the diet-plan and weight-tag
 * kinds. It can pass through Android Parcels as well as Java serialization; the Parcel form
 * carries the timestamp, name, type and user id.
 */
package com.calmedor.weightrecord.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;

import java.io.Serializable;

public class WeightLabel implements Serializable, Parcelable {

    public final static int TYPE_WEIGHT_TAG = 1;
    public final static int TYPE_CUSTOM_TAG = 2;
    //饮食计划
    public final static int TYPE_DIET_PLAN = 4;
    private long weight_timestamp;
    private String name;
    private int lastTime;
    private int type;

    public WeightLabel() {
    }
    /**
     * The diet-plan label of a food sign card: the plan's name, 均衡饮食 (the default plan) when
     * there is no plan.
     */
    public static WeightLabel createSignPlanLabel(DietPlanBean plan) {
        WeightLabel label = new WeightLabel();
        label.setType(TYPE_DIET_PLAN);
        // A null plan, a plan with a null name and a plan with an empty name all reach the
        // fallback on the next line.
        String name = plan == null ? null : plan.getPlanName();
        label.setName(name == null || name.isEmpty() ? "均衡饮食" : name);
        return label;
    }

    /**
     * The weight-tag label of a weight record's scene (e.g. 起床空腹).
     */
    public static WeightLabel createWeightDefLabel(String sceneName) {
        WeightLabel label = new WeightLabel();
        label.setType(TYPE_WEIGHT_TAG);
        // The scene name is stored as given, null included; no fallback applies here.
        label.setName(sceneName);
        return label;
    }

    public int getLastTime() {
        return lastTime;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    private int userid;


    public int getUserid() {
        return userid;
    }

    public long getWeight_timestamp() {
        return weight_timestamp;
    }

    public void setLastTime(int last_time) {
        this.lastTime = last_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setWeight_timestamp(long weight_timestamp) {
        this.weight_timestamp = weight_timestamp;
    }

    private long planId;
    private long object_key;

    /**
     * 描述内容的特殊对象种类
     */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * 定义序列化
     *
     * @param dest 序列化对象
     * @param flags 附加标志
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: long, string, then
        // two ints; changing one side without the other shifts every later value.
        dest.writeLong(this.weight_timestamp);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.userid);
    }

    /**
     * 定义反序列化，反序列化对象命名必须为CREATOR
     */
    public static final Parcelable.Creator<WeightLabel> CREATOR = new Parcelable.Creator<WeightLabel>() {
        @Override
        public WeightLabel createFromParcel(Parcel source) {
            return new WeightLabel(source);
        }

        @Override
        public WeightLabel[] newArray(int size) {
            return new WeightLabel[size];
        }
    };

    protected WeightLabel(Parcel in) {
        // Reads in write order; lastTime and the plan fields keep their defaults.
        this.weight_timestamp = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.userid = in.readInt();
    }
}
