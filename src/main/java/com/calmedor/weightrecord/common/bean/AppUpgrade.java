package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * The newest app version of the online config and what it brings.
 */
public class AppUpgrade implements Serializable {
    private String versionName;
    private String description;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
