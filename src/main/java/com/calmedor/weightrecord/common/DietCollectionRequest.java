package com.calmedor.weightrecord.common;

/**
 * 搜索结果的曝光/点击上报：bhv_type 为 "expose" 或 "click"，bhv_time 为秒，rn 与 trace_info 来自搜索结果。
 */
public class DietCollectionRequest {

    private String item_id;
    private String bhv_time;
    private String bhv_type;
    private String rn;
    private String trace_info;
    private int userId;
    private int cardType;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getBhv_time() {
        return bhv_time;
    }

    public void setBhv_time(String bhv_time) {
        this.bhv_time = bhv_time;
    }

    public String getBhv_type() {
        return bhv_type;
    }

    public void setBhv_type(String bhv_type) {
        this.bhv_type = bhv_type;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getTrace_info() {
        return trace_info;
    }

    public void setTrace_info(String trace_info) {
        this.trace_info = trace_info;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
