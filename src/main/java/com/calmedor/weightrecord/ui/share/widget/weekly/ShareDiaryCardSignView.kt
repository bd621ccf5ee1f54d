/*
 * Builds a share card listing a day's sign cards, one row per card type, under a nutrient summary.
 * setDate fetches the day's cards from SignCardManager and passes them to the nutrient view. It
 * then turns each matching card type into a ShareDiaryCardSignBean with a chosen image and hands
 * the beans to the outer adapter. Each outer row binds its card's calorie text and a nested list
 * of foods or exercises parsed from the card's JSON fields. setDetailMode changes a flag the row
 * binder reads and then rebinds the rows.
 */
package com.calmedor.weightrecord.ui.share.widget.weekly

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.ShareDiaryCardSignBean
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.databinding.LayoutShareDiaryCardSignBinding
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.SignCard.UserSignCardExercise
import com.calmedor.weightrecord.db.SignCard.UserSignCardFood
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.VItemDecoration
import com.calmedor.weightrecord.util.ColorUtils

class ShareDiaryCardSignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutShareDiaryCardSignBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Outer row adapter, created by initAdapter during construction and reused by setDate and
     * setDetailMode.
     */
    private var adapter: BaseQuickAdapter<ShareDiaryCardSignBean, BaseViewHolder>? = null

    init {
        initAdapter()
        initExtra()
    }
    /**
     * Declared after the init block, so its false initializer runs after initAdapter; convert
     * reads it only when rows bind, after construction has finished.
     */
    private var detailMode: Boolean = false

    /**
     * Each bind sets a new adapter and layout manager on the nested list, replacing whatever the
     * recycled view held; each row shows the name and the formatted count plus unit.
     */
    private fun createExerciseAdapter(view: RecyclerView, list: MutableList<UserSignCardExercise>?, i: Int) {
        val adapter = object : BaseQuickAdapter<UserSignCardExercise, BaseViewHolder>(R.layout.item_share_diary_card_sign_detail) {
            override fun convert(helper: BaseViewHolder, item: UserSignCardExercise) {
                helper.setText(R.id.tv_food_name, item.exerciseName)
                    .setText(R.id.tv_food_num, ColorUtils.formatNumber(item.count.toString()) + item.unit)
            }
        }
        adapter.setNewData(list)
        view.layoutManager = LinearLayoutManager(context)
        view.adapter = adapter
    }

    /**
     * Food counterpart of createExerciseAdapter, using the same row layout and view ids.
     */
    private fun createFoodAdapter(view: RecyclerView, list: MutableList<UserSignCardFood>?, i: Int) {
        val adapter = object : BaseQuickAdapter<UserSignCardFood, BaseViewHolder>(R.layout.item_share_diary_card_sign_detail) {
            override fun convert(helper: BaseViewHolder, item: UserSignCardFood) {
                helper.setText(R.id.tv_food_name, item.foodName)
                    .setText(R.id.tv_food_num, ColorUtils.formatNumber(item.count.toString()) + item.unit)
            }
        }
        adapter.setNewData(list)
        view.layoutManager = LinearLayoutManager(context)
        view.adapter = adapter
    }

    private fun initAdapter() {
        // Corner radius in pixels, computed once and captured by convert.
        val radius = ViewUtil.dpToPx(6f)
        adapter = object : BaseQuickAdapter<ShareDiaryCardSignBean, BaseViewHolder>(
            R.layout.item_share_diary_card_sign
        ) {
            override fun convert(helper: BaseViewHolder, item: ShareDiaryCardSignBean) {
                val image = helper.getView<ImageView>(R.id.iv_sign)
                image.loadRoundImage(item.signImage, radius)

                val card = item.signCard
                // A row with no card counts as non-food, so it shows the exercise list.
                val isFood = if (card != null) CardTypeUtils.isFoodCard(card.cardType) else false
                val list = JSON.parseArray(card?.foods, UserSignCardFood::class.java)
                val exercises = JSON.parseArray(card?.exercises, UserSignCardExercise::class.java)
                // Shows "--" when the list for the card's kind parsed empty or null, otherwise the
                // card's calory (0 if null) with a unit suffix; a food card with two foods and
                // calory 350 shows 350 plus the suffix.
                val calorie = if (isFood) {
                    if (list.isNullOrEmpty()) "--" else "${card?.calory ?: 0}千卡"
                } else {
                    if (exercises.isNullOrEmpty()) "--" else "${card?.calory ?: 0}千卡"
                }
                // Detail mode hides the row image and labels the row with getCardTypeName instead
                // of getTypeName.
                helper.setGone(R.id.iv_sign, detailMode)
                    .setGone(R.id.iv_sign, detailMode)
                    .setText(R.id.tv_sign_type,
                        if (detailMode) CardTypeUtils.getCardTypeName(card?.cardType)
                        else CardTypeUtils.getTypeName(card?.cardType)
                    )
                    .setText(R.id.tv_sign_calorie, calorie)
                if (isFood) {
                    val rv = helper.getView<RecyclerView>(R.id.rv_view)
                    createFoodAdapter(rv, list, helper.layoutPosition)
                } else {
                    val rv = helper.getView<RecyclerView>(R.id.rv_view)
                    createExerciseAdapter(rv, exercises, helper.layoutPosition)
                }
            }
        }
        binding.rvView.addItemDecoration(VItemDecoration(ViewUtil.dpToPx(16f)))
        binding.rvView.adapter = adapter
    }

    private fun initExtra() {

    }

    fun setSelectedDay(day: Int) {
        binding.cardNutrientView.setSelectedDay(day)
    }

    /**
     * Rebinding every row is needed because convert reads detailMode only while binding.
     */
    fun setDetailMode(detail: Boolean) {
        detailMode = detail
        adapter?.notifyDataSetChanged()
    }

    /**
     * Emits beans in the order of CardTypeUtils.getCardTypes(); a type with no matching card is
     * skipped unless the day has no cards at all.
     */
    fun setDate(l: Long) {
        val signCardManager = SignCardManager.getInstance()
        val list = signCardManager.getDaySignCards(l) ?: ArrayList()
        binding.cardNutrientView.setData(l, list)
        val beans = mutableListOf<ShareDiaryCardSignBean>()
        CardTypeUtils.getCardTypes().forEach { cardType ->
            val intCardType = cardType.toInt()
            var signCard = list.firstOrNull {
                it.cardType == intCardType
            }
            // On a day with no cards, types 1001, 1002 and 1003 get empty placeholder cards so
            // their rows still appear, and other types stay skipped; a day with a single type-1002
            // card shows only that row.
            if (list.isEmpty()) {
                when (intCardType) {
                    1001 -> {
                        if (signCard == null) {
                            signCard = SignCard()
                            signCard.cardType = intCardType
                        }
                    }
                    1002 -> {
                        if (signCard == null) {
                            signCard = SignCard()
                            signCard.cardType = intCardType
                        }
                    }
                    1003 -> {
                        if (signCard == null) {
                            signCard = SignCard()
                            signCard.cardType = intCardType
                        }
                    }
                }
            }
            if (signCard != null) {
                val bean = ShareDiaryCardSignBean()
                bean.signCard = signCard
                // An image from the post wins; failing that, a food card falls back to one of its
                // foods' images.
                val post = JSON.parseObject(signCard.postBase, BBsPost::class.java)
                if (!post?.images.isNullOrEmpty()) {
                    bean.signImage = post?.images?.firstOrNull()
                } else if (CardTypeUtils.isFoodCard(signCard.cardType)) {
                    val foods = JSON.parseArray(signCard.foods, UserSignCardFood::class.java)
                    // foods max calory
                    if (foods != null) {
                        // Sorting by calory, highest first, makes the pick the highest-calorie
                        // food that has an image: 120 (no image), 80 (image A) and 300 (image B)
                        // give B.
                        if (foods.size > 1) {
                            foods.sortByDescending {
                                it.calory
                            }
                        }
                        foods.firstOrNull {
                            !it.img.isNullOrEmpty()
                        }?.let {
                            bean.signImage = it.img
                        }
                    }
                }
                beans.add(bean)
            }
        }
        // Replaces all rows; an empty list clears the card.
        adapter?.setNewData(beans)
    }
}
