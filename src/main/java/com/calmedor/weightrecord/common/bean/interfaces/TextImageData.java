package com.calmedor.weightrecord.common.bean.interfaces;

import com.calmedor.weightrecord.common.bean.DietPlanDetailModContentPersonal;

/**
 * What a text-and-picture block shows: its title, its layout type ("sidebyside" with a picture,
 * "coachsay" with a person), its text, its picture and the person who speaks.
 */
public interface TextImageData {
    String getTitleValue();

    String getTypeValue();

    String getTextValue();

    String getPicValue();

    DietPlanDetailModContentPersonal getPersonalValue();
}
