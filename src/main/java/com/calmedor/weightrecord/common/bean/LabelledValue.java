/*
 * A label paired with a float value; both fields are public, and the value reads 0 when never set.
 */
package com.calmedor.weightrecord.common.bean;

public class LabelledValue {
    public String label;
    public float value;

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
