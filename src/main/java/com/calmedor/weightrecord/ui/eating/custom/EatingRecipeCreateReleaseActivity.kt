/*
 * Shows a preview of an eating recipe handed over through the launching intent, fills the card
 * views from that bean and offers edit, share and close actions. The launcher packs the bean and a
 * create flag into the intent, and onInit reads them back before wiring clicks, observing the view
 * model and drawing the views. A recipe change event copies the edited fields onto the held bean
 * and redraws it. Sharing first checks for tags, an intro and at least one food; a successful save
 * result then shows a toast and closes the screen.
 */
package com.calmedor.weightrecord.ui.eating.custom

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.util.ToastUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingRecipeCreateReleaseBinding
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EatingRecipeCreateReleaseActivity : KBaseViewBindingActivity<EatingViewModel, ActivityEatingRecipeCreateReleaseBinding>(), View.OnClickListener {
    companion object {
        fun launch(
            context: Context,
            eatingRecipeBean: EatingRecipeBean,
            isCreate: Boolean = false
        ) {
            // The extra keys "data" and "isCreate" must match the ones onInit reads back.
            context.startActivity(Intent(context, EatingRecipeCreateReleaseActivity::class.java).apply {
                putExtra("data", eatingRecipeBean)
                putExtra("isCreate", isCreate)
            })
        }
    }

    /**
     * Stays null until onInit runs; change events then edit this same object in place.
     */
    private var eatingRecipe: EatingRecipeBean? = null

    private var isCreateMode: Boolean = false

    private fun refreshData() {

        // Returns before touching any view when there is no recipe; the card colour changes only
        // when a tab colour is present.
        val bean = eatingRecipe?.let {
            it.colors?.getTabColor()?.let { tabColor ->
                requireBinding().cdView.setCardBackgroundColor(tabColor.toInt())
            }
            it
        } ?: return
        requireBinding().tvShareEating.text = bean.name
        loadImage(requireBinding().ivShareEating, bean.pic)

        // Falls back to 0 when no period length is set.
        requireBinding().tvShareEatingDay.text = "${eatingRecipe?.periodDays ?: 0}"
        requireBinding().tvShareEatingCount.text = "${eatingRecipe?.weightLossText}"

        bean.dietPlan?.displayTitle?.let {
            requireBinding().tvShareEatingPlan.text = it
        }
        requireBinding().tvRecipeIntro.text = bean.intro
        requireBinding().tvRecipeIntro.visibility =
            if (bean.intro.isNullOrEmpty()) View.GONE else View.VISIBLE

        // For tags ["low", "carb"] this gives "#low  #carb"; null tags give an empty string, which
        // hides the view below.
        val tags = bean.tags?.joinToString("  ") { "#$it" }.orEmpty()
        requireBinding().tvRecipeTag.text = tags
        bean.colors?.getBackgroundColor()?.let {
            // The first entry of the background colour list becomes the tag text colour.
            requireBinding().tvRecipeTag.setTextColor(it[0])
        }
        requireBinding().tvRecipeTag.visibility = if (tags.isNotEmpty()) View.VISIBLE else View.GONE
        // Only the first author is shown, and nothing changes when the list is null or empty.
        bean.authors?.firstOrNull()?.let {
            requireBinding().tvShareUser.text = it.name
            requireBinding().ivShareUser.loadAvatar(it.avatar)
        }

        // The label depends on the mode: the complete text in create mode, a different string
        // otherwise.
        requireBinding().tvCreateComplete.text =
            getString(if (isCreateMode) R.string.str_complete else R.string.habit_sign_tips_04)
    }

    private fun bindClickListeners() {
        requireBinding().tvRecipeImprove.setOnClickListener(this)
        requireBinding().bottomView.setOnClickListener(this)
        requireBinding().tvCreateComplete.setOnClickListener(this)
    }

    private fun initViewModel() {
        // Only a result whose first value is true reacts; a false result leaves the screen open.
        viewModel.saveResult().observe(this) {
            if (it.first) {
                ToastUtils.showToast(getString(R.string.eating_create_28))
                finish()
            }
        }
    }

    private fun initData() {
        val typeface = FontUtils.loadHqFont(this)
        requireBinding().tvShareEatingDay.typeface = typeface
        requireBinding().tvShareEatingCount.typeface = typeface

        // The top finish section appears only in create mode.
        requireBinding().llFinishTop.visibility = if (isCreateMode) View.VISIBLE else View.GONE

        refreshData()
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeRecipeDataEvent(event: CommonEvents.RecipeEvents.RecipeChangeEvent) {
        // Skips the update while the activity is closing.
        if (isFinishing) return
        (event.recipe as EatingRecipeBean).let {
            // Copies only the editable fields, so meals and the reference id on the held bean stay
            // as they were.
            eatingRecipe?.pic = it.pic
            eatingRecipe?.name = it.name
            eatingRecipe?.intro = it.intro
            eatingRecipe?.dietPlan = it.dietPlan
            eatingRecipe?.colors = it.colors
            eatingRecipe?.weightLossFrom = it.weightLossFrom
            eatingRecipe?.weightLossTo = it.weightLossTo
            eatingRecipe?.tags = it.tags
        }
        refreshData()
    }

    override fun onClick(view: View) {
        // Drops a repeated tap on the same view id that ClickUtils reports as too fast.
        if (ClickUtils.isFastClick(view.id)) {
            return
        }
        when (view.id) {
            R.id.tv_recipe_improve -> {
                eatingRecipe?.let {
                    EatingRecipeCreateIntroActivity.start(this, it)
                }
            }
            R.id.bottom_view -> {
                // True as soon as any day's meal holds a recipe with a non-empty food list; null
                // meals or recipes count as no food.
                val hasFood =
                    eatingRecipe?.daySetMeals?.any { it.recipe?.any { recipe -> !recipe.foods.isNullOrEmpty() } == true } == true
                if (eatingRecipe?.tags.isNullOrEmpty() || eatingRecipe?.intro.isNullOrEmpty() || !hasFood) {
                    ToastUtils.showToast(getString(R.string.eating_create_27))
                    return
                }
                // Nothing is sent when there is no reference id; the share call also asks for the
                // draft state to be saved.
                eatingRecipe?.myRecipeRefId?.toInt()?.let {
                    viewModel.shareRecipe(
                        UserAccountManager.getInstance().userId,
                        it,
                        saveDraftState = true
                    )
                }
            }
            R.id.tv_create_complete -> {
                finish()
            }
            else -> {}
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        // The extras must be read before initData, because refreshData depends on both; a missing
        // "data" extra makes this cast throw.
        eatingRecipe = intent.getSerializableExtra("data") as EatingRecipeBean
        isCreateMode = intent.getBooleanExtra("isCreate", false)
        bindClickListeners()
        initViewModel()
        initData()
    }

    override fun inflateBinding(): ActivityEatingRecipeCreateReleaseBinding {
        return ActivityEatingRecipeCreateReleaseBinding.inflate(layoutInflater)
    }
}
