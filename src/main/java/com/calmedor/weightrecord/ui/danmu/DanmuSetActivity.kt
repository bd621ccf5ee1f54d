/*
 * Danmu settings screen with a switch for showing danmu, a three-choice speed group and a two-tab
 * pager. onInit first colours the controls from the current skin and restores them from
 * SettingManager's local SettingBean. It then adds listeners that change that same bean and save
 * it through updateSet. A speed change also posts an ExercisePlayEvent start action when
 * DanmuManager's status is 1. The TabLayout and ViewPager keep each other in step, and onEvent
 * answers event codes 11 and 12.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.binding.ActivityDanmuSetBinding
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.bean.WeekReportSummary
import com.calmedor.weightrecord.common.event.CommonEvent
import com.calmedor.weightrecord.ui.adapter.TabPagerAdapter
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingManager
import com.calmedor.weightrecord.ui.recycler.SectionListHelper
import com.calmedor.weightrecord.ui.sign.DanmuManager
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.viewmodel.MoreReportViewModel

import io.reactivex.observers.DisposableObserver

import org.greenrobot.eventbus.EventBus

class DanmuSetActivity : KBaseActivity<MoreReportViewModel, ActivityDanmuSetBinding>() {
    private var adapter: SectionListHelper<WeekReportSummary>? = null
    private var dataList: ArrayList<WeekReportSummary>? = null
    private var responses:MutableList<DanmuResponse>?=null
    private val tabTitles = arrayOf("我发的", "赞过的")
    /**
     * Code 11 empties the list and shows the empty state, but only when it has items. Nothing
     * happens while dataList is unset.
     */
    override fun onEvent(commonEvent: CommonEvent) {
        when (commonEvent.code) {
            11 -> if (dataList?.isEmpty() == false) {
                dataList!!.clear()
                adapter!!.setItems(dataList)
                viewModel.contentVisible.set(View.GONE)
                viewModel.emptyVisible.set(View.VISIBLE)
            }
            12 -> refreshList()
            else -> {
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Tapping the business-card row opens BusinessCardActivity through start2.
        findViewById<LinearLayout>(R.id.ll_bussiness_card).setOnClickListener {
             BusinessCardActivity.start2(this)
        }
        val themeFormId = SkinManager.getInstance(applicationContext).currentSkin
        // In every ColorStateList here, the first row matches the unchecked state and the second
        // the checked state. The thumb is white either way.
        dataBinding?.sbUseListener?.setThumbColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.WHITE, Color.WHITE)))
        // The switch track is grey (#aaaaaa) when off and the skin colour when on.
        dataBinding?.sbUseListener?.setBackColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.parseColor("#aaaaaa"), themeFormId.skinColor)))
        // Each speed button has black text when unchecked and the skin colour when checked.
        dataBinding?.buttonTabOne?.setTextColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.BLACK, themeFormId.skinColor)))
        dataBinding?.buttonTabTwo?.setTextColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.BLACK, themeFormId.skinColor)))
        dataBinding?.buttonTabThree?.setTextColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.BLACK, themeFormId.skinColor)))

        // Only a first value of 0 does anything: it closes the screen.
        viewModel.clickEvent.observe(this@DanmuSetActivity) {
            if (it.first==0){
                finish()
            }else{
                it.first
            }
        }
        // Both listeners below capture and change this one bean and save the whole bean each time.
        // Changes to the switch and the speed therefore build on each other in the same object.
        val settingBean = SettingManager.getInstance().localSetting
        refreshList()
        // The checked states are restored before the listeners are attached at 168 and 173. This
        // keeps the restore from saving settings or posting play events.
        dataBinding?.sbUseListener?.isChecked=settingBean.isOpenDanmu==1
        // Tab two is the default and stays checked for speed type 2 or any value other than 1 or
        // 3. For example, type 3 checks tab three instead.
        dataBinding?.buttonTabTwo?.isChecked=true
        if(settingBean.danmuSpeedType==1){
            dataBinding?.buttonTabOne?.isChecked=true
        }else if(settingBean.danmuSpeedType==3){
            dataBinding?.buttonTabThree?.isChecked=true
        }
        dataBinding?.sbUseListener?.setOnCheckedChangeListener { button, checked ->
            settingBean.isOpenDanmu=if (checked) 1 else 2
           updateSet(settingBean)
        }

        dataBinding?.danmuSpeedRg?.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                // Each speed branch stores 1, 2 or 3 by button, saves the bean, and posts the
                // start event only while DanmuManager's status is 1.
                R.id.button_tabOne->{
                    settingBean.danmuSpeedType=1
                     updateSet(settingBean)
                    if (DanmuManager.getInstance(applicationContext).status==1){
                        EventBus.getDefault().post(EventModels.ExercisePlayEvent(EventModels.ExercisePlayEvent.ACTION_START))
                    }

                }
                R.id.button_tabTwo->{
                    settingBean.danmuSpeedType=2
                    updateSet(settingBean)
                    if (DanmuManager.getInstance(applicationContext).status==1){
                        EventBus.getDefault().post(EventModels.ExercisePlayEvent(EventModels.ExercisePlayEvent.ACTION_START))
                    }
                }
                R.id.button_tabThree->{
                    settingBean.danmuSpeedType=3
                     updateSet(settingBean)
                    if (DanmuManager.getInstance(applicationContext).status==1){
                        EventBus.getDefault().post(EventModels.ExercisePlayEvent(EventModels.ExercisePlayEvent.ACTION_START))
                    }
                }
            }
        }
        // Runs once for each title, which gives two tabs. Each tab is added before its custom view
        // is set, and its icon starts with solid colour 0.
        for(i: Int in 0..tabTitles.size-1){
            val tab = dataBinding?.tabLayout!!.newTab()
            dataBinding?.tabLayout?.addTab(tab)
            tab.setCustomView(R.layout.layout_danmu_set_tab)
            val icon2= tab.customView!!.findViewById<RoundLinearLayout>(R.id.icon2)
            val text2=  tab.customView!!.findViewById<TextView>(R.id.text2)
            text2.setText(tabTitles[i])
            icon2.setSolidColor(0)
            //去除tab的特定效果
            dataBinding?.tabLayout?.setSelectedTabIndicator(null)
        }
        //监听tab的事件
        dataBinding?.tabLayout?.addOnTabSelectedListener(object:TabLayout.OnTabSelectedListener{

            // The first added tab is selected automatically, so select() on tab 0 further down
            // arrives here. This is what gives the first tab its selected style.
            override fun onTabReselected(tab: TabLayout.Tab) {
                updateTabStyle(tab.customView,true)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Moves the pager to the tab's page. When the pager causes the selection, this
                // sets the page it already shows, so the two listeners do not loop.
                dataBinding?.viewPager?.currentItem=tab.position
                updateTabStyle(tab.customView,true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab.customView,false)
            }

        })
        //切换到第一个位置
        dataBinding?.tabLayout?.getTabAt(0)?.select()
        // The adapter is set after tab 0 has been selected, so the first selection does not go
        // through the pager.
        dataBinding?.viewPager?.setAdapter(TabPagerAdapter(supportFragmentManager))
        // 页面切换时同步选中对应的tab
        dataBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                // Turns a swipe into a tab selection, which then restyles the tabs through the
                // listener above.
                dataBinding?.tabLayout?.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    /**
     * Does nothing if the tab has no custom view. A selected tab uses the current skin colour for
     * its text and icon. An unselected tab gets icon colour 0 and gray text.
     */
    private fun updateTabStyle(tab: View?, isselected: Boolean) {
        if (tab==null){return}
      var   icon2=tab.findViewById<RoundLinearLayout>(R.id.icon2)
      var   text2=tab.findViewById<TextView>(R.id.text2)
        if(isselected){
            text2.setTextColor(SkinManager.getInstance(applicationContext).currentSkin.skinColor)
            icon2.setSolidColor(SkinManager.getInstance(applicationContext).currentSkin.skinColor)
        }else{
          icon2.setSolidColor(0)
          text2.setTextColor(ResourceUtil.getColor(R.color.gray))
        }
    }


    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, true, android.R.color.white)

    private fun clearData() {
    }

    private fun refreshList() {
    }


    private fun saveSettings() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_danmu_set
    }

    fun onViewClicked(view: View) {
        when (view.id) {
            // Only this one view id triggers saveSettings; every other id is ignored.
            2131297571 -> saveSettings()
            else -> {
            }
        }
    }
    /**
     * Subscribes to SettingManager.saveSetting with the bean passed in. onNext casts the emitted
     * value to Boolean before handing it to onResult.
     */
    fun updateSet(set: SettingBean){
        SettingManager.getInstance().saveSetting(set).subscribe(object :
            DisposableObserver<Any?>() {
            override fun onNext(t: Any) {
                onResult(t as Boolean)
            }

            fun onResult(t: Boolean) {

            }

            override fun onError(e: Throwable) {

            }
            override fun onComplete() {}
        })
    }
    companion object {
        /**
         * 启动当前Activity
         * @param context   上下文
         */
        fun start(context: Context) {
            // Starts the screen with a plain Intent that carries no extras.
            val intent = Intent(context, DanmuSetActivity::class.java)
            context.startActivity(intent)
        }
    }
}
