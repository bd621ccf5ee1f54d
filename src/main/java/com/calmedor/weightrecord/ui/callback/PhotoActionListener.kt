package com.calmedor.weightrecord.ui.callback

/**
 * Keys of the body-fat keypad: a digit or command index (-1 delete, -2 point, 10 none), the
 * close key and the confirm key.
 */
interface PhotoActionListener {
    fun onIndexSelected(index: Int)

    fun onPrimaryAction()

    fun onDismiss()
}
