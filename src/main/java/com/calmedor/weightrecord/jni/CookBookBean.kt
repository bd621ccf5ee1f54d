/*
 * Serializable holder of cookbook cards, a suggestion title and suggestion entries.
 */
package com.calmedor.weightrecord.jni

import java.io.Serializable

class CookBookBean : Serializable {
    var cookBooks: List<CookBookCard>? = null
    var suggestTitle:String? = null
    var suggests:List<CookBookTemplate.Suggest>? = null
}
