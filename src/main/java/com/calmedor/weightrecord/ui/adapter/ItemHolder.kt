package com.calmedor.weightrecord.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row's holder for one item of type T.
 */
open class ItemHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
