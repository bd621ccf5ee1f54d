/*
 * Shows the recipes of one plan. onInit reads the plan id and name from the intent, registers the
 * observer, requests that plan's recipes and sets the title. Each emitted recipe list is shown by
 * a new EatingRecipeCourtFragment placed in fragment_container. into is the launcher that always
 * supplies both extras.
 */
package com.calmedor.weightrecord.ui.eating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.eating.fragment.EatingRecipeCourtFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import kotlinx.android.synthetic.main.activity_eating_recipe_list.*

/**
 * 功能模块：健康食谱列表页面
 */
class EatingRecipeListActivity : KBaseActivity<EatingViewModel, ViewDataBinding>() {
    private var planUUID: String? = null
    private var planName: String? = null

    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()

        planUUID = intent.getStringExtra("planUUID")
        planName = intent.getStringExtra("planName")
        initNothing()
        observeRecipes()
        // Throws if the activity is started without a planUUID extra; into always supplies one.
        viewModel.getEatingRecipes(UserAccountManager.getInstance().userId, planUUID!!)
        // The title is the plan name followed by the recipe suffix; a missing name is written into
        // it as the text null.
        title_view.setTitleText("$planName" + "食谱")
    }

    private fun observeRecipes() {
        // The observer is attached before the request, so the result reaches showRecipeFragment.
        viewModel.recipes.observe(this) { list ->
            showRecipeFragment(list)
        }
    }

    // Each emission of recipes replaces the fragment in the container. commitAllowingStateLoss
    // avoids an exception if the emission arrives after state is saved.
    private fun showRecipeFragment(list: List<EatingRecipeBean>) {
        // 创建Fragment
        val recipeFragment = EatingRecipeCourtFragment.newInstanceWithRecipes(list)
        
        // 添加Fragment到容器
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, recipeFragment)
            .commitAllowingStateLoss()
    }

    override fun layoutId(): Int = R.layout.activity_eating_recipe_list

    private fun initNothing() {
    }

    companion object {
        @JvmStatic
        fun into(
            context: Context,
            planUUID: String,
            planName: String
        ) {
            // Both extras are written here because onInit reads them, and it requires planUUID.
            val intent = Intent(context, EatingRecipeListActivity::class.java)
            intent.putExtra("planUUID", planUUID)
            intent.putExtra("planName", planName)
            context.startActivity(intent)
        }
    }
}
