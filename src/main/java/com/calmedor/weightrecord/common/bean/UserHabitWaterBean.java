package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a habit record's value (a JSON array of these): a drink with its amount in ml, a
 * count entry with only its time, or a diet / sport entry with its scene and status. createTime
 * is in epoch seconds; entries sort by it. isOld marks a drink counted in cups, not ml.
 */
public class UserHabitWaterBean implements Serializable, Comparable<UserHabitWaterBean> {
    private int amount;
    private long createTime;
    private Integer scene;
    private Integer status;
    private boolean isOld;

    public UserHabitWaterBean() {
    }

    public UserHabitWaterBean(long createTime) {
        this.createTime = createTime;
    }

    public UserHabitWaterBean(int amount, long createTime) {
        this.amount = amount;
        this.createTime = createTime;
    }

    public UserHabitWaterBean(int scene, int status, long createTime) {
        this.scene = scene;
        this.status = status;
        this.createTime = createTime;
    }

    /** The sum of the entries' amounts; 0 for a null list. */
    public static int getAmountTotal(List<UserHabitWaterBean> list) {
        int total = 0;
        if (list != null) {
            for (UserHabitWaterBean bean : list) {
                if (bean != null) total += bean.amount;
            }
        }
        return total;
    }

    /**
     * The entry's scene code. Diet (6) and sport (7) entries written before the scene had its own
     * field kept it in amount.
     */
    public Integer getRealScene(int habitType) {
        if (scene != null) return scene;
        return habitType == 6 || habitType == 7 ? Integer.valueOf(amount) : null;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Integer getScene() {
        return scene;
    }

    public void setScene(Integer scene) {
        this.scene = scene;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public boolean isOld() {
        return isOld;
    }

    public void setOld(boolean old) {
        isOld = old;
    }

    @Override
    public int compareTo(UserHabitWaterBean o) {
        return Long.compare(createTime, o.createTime);
    }
}
