/*
 * Wraps the home banner icon list together with a version string and a status value, as one
 * Serializable object. The status is a primitive that reads 0 when unset, and the version and list
 * stay null when absent.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBannerEntry implements Serializable {
    /**
     * 控制版本号
     */
    String version;

    /**
     * 状态值
     */
    int status;

    /**
     * 图标列表
     */
    List<BannerEntryResponse> list;

    public List<BannerEntryResponse> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setList(List<BannerEntryResponse> list) {
        this.list = list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
