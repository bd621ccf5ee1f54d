/*
 * Points the return shared-element transition at a thumbnail in a nine-grid view. When
 * AnimPositionManager reports a changed position, onMapSharedElements replaces all mapped names
 * and views with one SHARE_BIG entry for the grid child at the last position, or else at the
 * current one. onSharedElementEnd then resets the manager. setGridView must run before mapping,
 * since with no grid nothing is remapped.
 */
package com.calmedor.weightrecord.ui.view.photoview

import android.view.View
import androidx.core.app.SharedElementCallback
import com.calmedor.weightrecord.ui.sign.AnimPositionManager
import com.calmedor.weightrecord.ui.view.nine.CustomNineGridView

/**
 * description 大图停止切换
 */
class BigImageSharedElementCallback : SharedElementCallback() {
    private var gridView: CustomNineGridView? = null

    override fun onMapSharedElements(
        names: MutableList<String>,
        sharedElements: MutableMap<String, View>
    ) {
        val mInstance = AnimPositionManager.getInstance()
        if (mInstance.isPositionChanged()) {
            gridView?.getChildAt(mInstance.getLastPosition())?.let {
                //names就是exitElements的keyList,value就是那些根据key取出的动画节点
                names.clear()
                names.add(SHARE_BIG)
                sharedElements.clear()
                sharedElements[SHARE_BIG] = it
                return
            }//上次位置的view取不到时，改用当前位置的view
            // Reached only when the last position gives no view; if this lookup fails too, the
            // names and views passed in stay unchanged.
            gridView?.getChildAt(mInstance.getCurrentPosition())?.let {
                names.clear()
                names.add(SHARE_BIG)
                sharedElements.clear()
                sharedElements[SHARE_BIG] = it
            }
        }
    }

    override fun onSharedElementEnd(
        sharedElementNames: List<String>,
        sharedElements: List<View>,
        sharedElementSnapshots: List<View>
    ) {
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
        AnimPositionManager.getInstance().reset()
    }

    fun setGridView(rvContent: CustomNineGridView?) {
        this.gridView = rvContent
    }
}
