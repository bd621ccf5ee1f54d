/*
 * Shows a bottom sheet where the user picks one of five fixed recipe colours, drawn as
 * ShareTabTheme swatches, and reports the chosen hex string through onColorSelected when the
 * bottom button is pressed. newInstance puts an optional starting colour in the arguments and
 * shows the sheet. onViewCreated sets the heading, wires the listeners, then builds the swatches
 * and preselects the one matching that colour. selectedIndex is the shared state: the theme
 * listener writes it and the bottom click reads it.
 */
package com.calmedor.weightrecord.ui.eating.custom.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.ShareTabTheme
import com.calmedor.weightrecord.databinding.LayoutEatingRecipeColorBinding
import com.calmedor.weightrecord.ui.dialog.behind.BaseFullSheetDialogFragment
import com.calmedor.weightrecord.util.ColorUtils

/**
 * 配色方案弹窗
 */
class EatingRecipeColorDialogFragment : BaseFullSheetDialogFragment<LayoutEatingRecipeColorBinding>() {

    /**
     * The order here sets the index used by the theme view and the string sent back; each entry is
     * parsed with Color.parseColor for its swatch.
     */
    private val colors = listOf("#FF1AA7D3", "#FFE2A32E", "#FF6E84B5", "#FF63A873", "#FFCD8282")
    /**
     * Index into colors; stays 0 when no starting colour is given or it is not in the list.
     */
    private var selectedIndex: Int = 0

    var onColorSelected: ((String) -> Unit)? = null

    companion object {
        /**
         * The "color" key is written only for a non-null colour, so initThemes then finds nothing
         * and keeps index 0.
         */
        fun newInstance(manager: FragmentManager, color: String? = null): EatingRecipeColorDialogFragment {
            return EatingRecipeColorDialogFragment().apply {
                arguments = Bundle().apply {
                    if (color != null) {
                        putString("color", color)
                    }
                }
            }.also { it.show(manager, "EatingRecipeColorDialogFragment") }
        }
    }

    override fun createContentBinding(layoutInflater: LayoutInflater, container: ViewGroup?): LayoutEatingRecipeColorBinding {
        return LayoutEatingRecipeColorBinding.inflate(layoutInflater, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHeadingText(getString(R.string.eating_create_07))

        setupBottomClick()
        initThemes()
    }

    private fun initThemes() {
        // Color.parseColor throws on a string it cannot parse; a parsed value is reformatted with
        // ColorUtils.toHexColor before being looked up in colors.
        val color = arguments?.getString("color")?.let {
            ColorUtils.toHexColor(Color.parseColor(it))
        }
        if (color != null) {
            // Example: "#FF63A873" gives index 3; a colour absent from the list gives -1, which is
            // reset to 0 below.
            val index = colors.indexOf(color)
            selectedIndex = index
            if (selectedIndex == -1) {
                selectedIndex = 0
            }
        }
        val tabThemes = mutableListOf<ShareTabTheme>()
        colors.forEach {
            tabThemes.add(ShareTabTheme().apply {
                containerBGColor = Color.parseColor(it)
            })
        }
        // Swatches are added in the same order as colors, so a theme index maps straight back to a
        // colour string.
        contentBinding.eatingRecipeTheme.setThemes(tabThemes)
        contentBinding.eatingRecipeTheme.selectTheme(selectedIndex)
    }

    private fun setupBottomClick() {
        contentBinding.eatingRecipeTheme.setOnThemeChangeListener {
            // The index from the theme view is used unchanged as the index into colors at click
            // time.
            selectedIndex = it
        }
        setBottomClickListener {
            onColorSelected?.invoke(colors[selectedIndex])
        }
    }

}
