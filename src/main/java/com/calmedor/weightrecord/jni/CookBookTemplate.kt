/*
 * Serializable template holding a status, a version, weight lists per rule and a list of plans.
 * Each plan carries suggestions and cookbooks, and each cookbook lists foods referenced by id and
 * category.
 */
package com.calmedor.weightrecord.jni

import java.io.Serializable

class CookBookTemplate : Serializable {
    /**
     * Status and version are non-null Ints that default to 0, unlike the nullable fields elsewhere
     * in this template.
     */
    var status: Int = 0
    var ruleWeight: RuleWeight? = null
    var plan: List<Plan>? = null
    var version: Int = 0

    class Plan : Serializable {
        var cardType: Int? = null
        var planName: String? = null
        var planType: String? = null
        var suggestTitle: String? = null
        var suggest: List<Suggest>? = null
        var cookbooks: List<Cookbooks>? = null
        var scene: String? = null
    }

    class Cookbooks : Serializable {
        var foods: List<CookFood>? = null
        /**
         * Category and categoryDisplay are separate lists, and nothing here keeps their lengths
         * equal.
         */
        var category: List<String>? = null
        var categoryDisplay: List<String>? = null
    }

    class CookFood : Serializable {
        var id: Int? = null
        var category: String? = null
    }

    class RuleWeight : Serializable {
        /**
         * fastjson binds each property below to the JSON key given in its JSONField name rather
         * than to the property name.
         */
        @com.alibaba.fastjson.annotation.JSONField(name = "均衡饮食")
        var junheng: List<Double>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "得舒饮食")
        var deshu: List<Double>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "生酮饮食")
        var shengtong: List<Double>? = null

        @com.alibaba.fastjson.annotation.JSONField(name = "地中海饮食")
        var dizhonghai: List<Double>? = null
    }

    class Suggest: Serializable {
        var title: String? = null
        var desc: String? = null
    }
}
