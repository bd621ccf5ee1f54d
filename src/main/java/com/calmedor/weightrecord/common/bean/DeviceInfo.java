/*
 * Describes one device for a user: its device number and model as strings and four Integer
 * settings, namely notification switch, platform, skin id and user id, all null until set.
 */
package com.calmedor.weightrecord.common.bean;

public class DeviceInfo {
    private String deviceNo;
    private String model;

    private Integer notificationSwitch;
    private Integer platform;
    private Integer skinId;
    private Integer userId;

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getModel() {
        return model;
    }

    public Integer getNotificationSwitch() {
        return notificationSwitch;
    }

    public Integer getPlatform() {
        return platform;
    }

    public Integer getSkinId() {
        return skinId;
    }
    public Integer getUserId() {
        return userId;
    }

    /**
     * The setters take snake_case parameter names but write the camelCase fields, so the bean
     * property names stay deviceNo, notificationSwitch, skinId and userId.
     */
    public void setDeviceNo(String device_no) {
        this.deviceNo = device_no;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNotificationSwitch(Integer notification_switch) {
        this.notificationSwitch = notification_switch;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setSkinId(Integer skin_id) {
        this.skinId = skin_id;
    }

    public void setUserId(Integer user_id) {
        this.userId = user_id;
    }
}
