/*
 * Describes one measurement item owned by a user: an id, a name, a type and a units string.
 */
package com.calmedor.weightrecord.common.bean;

public class MeasureItem {

    /**
     * Every field is boxed or a string, so each is null until set; unboxing id, type or userId
     * while null throws a NullPointerException.
     */
    private Integer id;
    private String name;
    private Integer type;
    private String units;
    private Integer userId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getUnits() {
        return units;
    }


    public Integer getUserId() {
        return userId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
