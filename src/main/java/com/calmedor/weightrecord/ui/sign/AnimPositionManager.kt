/*
 * Keeps one process-wide pair of positions: the current one and the one where an animation last
 * played. Callers use the pair to tell whether a new position still needs its animation. Callers
 * move current ahead with setCurrentPosition and bring last up to match with setLastPosition or
 * setPosition.
 */
package com.calmedor.weightrecord.ui.sign

import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode

class AnimPositionManager private constructor() {

    private var currentPosition = -1
    private var lastPosition = -1

    companion object {
        private val lazyInstance: AnimPositionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AnimPositionManager() }

        @JvmStatic
        fun getInstance(): AnimPositionManager = lazyInstance
    }

    /**重置*/
    fun reset() {
        this.currentPosition = RecyclerView.NO_POSITION
        this.lastPosition = RecyclerView.NO_POSITION
    }

    /**获取当前位置*/
    fun getCurrentPosition(): Int {
        return currentPosition
    }

    /**上一次动画播放位置*/
    fun getLastPosition(): Int {
        return lastPosition
    }

    /**位置发生变更*/
    fun isPositionChanged(): Boolean {
        // Example: after setPosition(3) and then setCurrentPosition(5), this returns true. After
        // setLastPosition(5), it returns false. It stays false after reset.
        return currentPosition != RecyclerView.NO_POSITION && currentPosition != lastPosition
    }

    /**同步位置*/
    fun setPosition(position: Int) {
        this.currentPosition = position
        this.lastPosition = position
    }

    /**设置当前位置（上一次位置不变）*/
    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
    }

    /**设置最后一次动画播放位置*/
    fun setLastPosition(position: Int) {
        this.lastPosition = position
    }
}
