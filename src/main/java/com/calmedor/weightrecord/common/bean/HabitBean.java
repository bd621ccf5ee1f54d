package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;

/**
 * One habit of the server's habit list: its type and its name.
 */
public class HabitBean implements Serializable {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
