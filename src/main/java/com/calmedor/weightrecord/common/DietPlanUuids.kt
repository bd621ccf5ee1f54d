package com.calmedor.weightrecord.common

/**
 * 方案各资料（详情、食物库、推荐食谱）的 uuid。The server keys all three by the plan's own
 * strategyUUID.
 */
object DietPlanUuids {

    fun getDietPlanDetailUuid(uuid: String): String = DietPlanUrls.getDietPlanDetailUuid(uuid)

    object DietPlanUrls {
        fun getDietPlanDetailUuid(uuid: String): String = uuid

        fun getDietPlanFoodLibUuid(uuid: String): String = uuid

        fun getDietPlanRecipeRecommendUuid(uuid: String): String = uuid
    }
}
