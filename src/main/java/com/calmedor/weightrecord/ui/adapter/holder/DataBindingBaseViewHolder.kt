/*
 * A view holder for the adapter library that also binds its item view through data binding;
 * binding stays null when the layout has none.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseViewHolder

class DataBindingBaseViewHolder(view: View) : BaseViewHolder(view) {
    val binding: ViewDataBinding? = DataBindingUtil.bind(view)
}
