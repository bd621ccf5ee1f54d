/*
 * Public int day counters, one per kind of check-in. All start at zero and have no accessors.
 */
package com.calmedor.weightrecord.common.bean;

public class SignCountBean {
    public int bodyDay;
    public int addDay;//补签
    public int weightDay;
    public int breakFastDay;//早餐
    public int lunchDay;//午餐
    public int dinnerDay;//晚餐
    public int exerciseDay;//运动
}
