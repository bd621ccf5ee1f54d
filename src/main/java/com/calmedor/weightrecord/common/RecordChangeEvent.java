package com.calmedor.weightrecord.common;

/**
 * A remark edited on a weight record: the record's id, its weight type and the new remark.
 */
public class RecordChangeEvent {
    public String id;
    public int type;
    public String remark;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }
}
