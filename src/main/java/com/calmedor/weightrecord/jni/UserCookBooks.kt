/*
 * Serializable wrapper carrying a nullable list of SignRecipesBean entries.
 */
package com.calmedor.weightrecord.jni

import com.calmedor.weightrecord.common.bean.SignRecipesBean
import java.io.Serializable

class UserCookBooks : Serializable {
   var list:List<SignRecipesBean>? = null
}
