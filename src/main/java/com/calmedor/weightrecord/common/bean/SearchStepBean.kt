/*
 * Holds a named step whose status string decides completion: "complete" and "error" both count as
 * complete.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class SearchStepBean : Serializable {

    var step : String? = null;
    var name : String? = null;

    fun isStepComplete() : Boolean{
        return step == "complete" || isStepViolation()
    }

    fun isStepViolation() : Boolean {
        return step == "error";
    }




}
