/*
 * Edits a group name and returns it to the caller in the "name" extra with RESULT_OK. Callers
 * start it through one of the two into overloads with a request code, optionally prefilling the
 * field. A text watcher drives updateCompleteState, which toggles the complete button and the
 * clear icon whenever the text changes. A keyboard listener keeps the field's focus in step with
 * the soft keyboard. Leaving with the back arrow finishes without setting a result.
 */
package com.calmedor.weightrecord.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.userguide.UserGuideHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

class CreateGroupNameActivity : KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener {

    override fun layoutId(): Int = R.layout.activity_group_create_name

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        // Listeners are bound before the text is set so that setText below fires afterTextChanged
        // and gives the button and clear icon their starting state; with no "name" extra the field
        // starts empty and the button disabled.
        bindClickListeners()
        val initial = intent.getStringExtra("name")
        findViewById<EditText>(R.id.et_group_name).setText(initial)
        // Puts the cursor after the prefilled text, e.g. after the fourth character for a
        // four-character name.
        findViewById<EditText>(R.id.et_group_name).setSelection(findViewById<EditText>(R.id.et_group_name).text.length)
        // Posting defers showing the keyboard to a later turn of the main loop, after this setup
        // has finished.
        findViewById<EditText>(R.id.et_group_name).post {
            ViewUtil.showSoftInput(findViewById<EditText>(R.id.et_group_name))
        }
    }

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.ll_complete).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_group_name_clear).setOnClickListener(this)

        findViewById<EditText>(R.id.et_group_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCompleteState(s.toString())
            }
        })
        // Showing the keyboard refocuses the field and hiding it clears focus, so the cursor
        // follows keyboard visibility.
        KeyboardHelper.with(this).setListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                if (!findViewById<EditText>(R.id.et_group_name).isFocused) {
                    findViewById<EditText>(R.id.et_group_name).requestFocus()
                }
            }

            override fun onKeyboardHide() {
                if (findViewById<EditText>(R.id.et_group_name).isFocused) {
                    findViewById<EditText>(R.id.et_group_name).clearFocus()
                }
            }

        })
    }

    private fun applyButtonColors() {
        val skin = SkinThemeManager.getInstance()
        val start = skin.getColor("COMMON_BUTTON_START_COLOR")
        val end = skin.getColor("COMMON_BUTTON_END_COLOR")
        findViewById<RoundLinearLayout>(R.id.ll_complete).setGradient(start, end, 7)
    }

    private fun updateCompleteState(text: String?) {
        // Empty text disables the button and restyles it through UserGuideHelper; any other text,
        // even spaces only, enables it with the skin gradient.
        if (text.isNullOrEmpty()) {
            findViewById<RoundLinearLayout>(R.id.ll_complete).setEnabled(false)
            UserGuideHelper.updateButtonStyle(false, findViewById<RoundLinearLayout>(R.id.ll_complete))
            findViewById<ImageView>(R.id.iv_group_name_clear).visibility = View.GONE
        } else {
            findViewById<RoundLinearLayout>(R.id.ll_complete).setEnabled(true)
            applyButtonColors()
            findViewById<ImageView>(R.id.iv_group_name_clear).visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> finish()
            R.id.iv_group_name_clear -> {
                findViewById<EditText>(R.id.et_group_name).setText("")
                // Clearing the text already triggers the watcher; the direct call applies the same
                // empty state explicitly.
                updateCompleteState("")
            }

            R.id.ll_complete -> {
                // The name is returned exactly as typed, with no trimming or length check here.
                val name = findViewById<EditText>(R.id.et_group_name).text.toString()
                val intent = Intent()
                intent.putExtra("name", name)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun into(context: Activity, requestCode: Int) {
            val intent = Intent(context, CreateGroupNameActivity::class.java)
            context.startActivityForResult(intent, requestCode)

        }

        @JvmStatic
        fun into(context: Activity, name: String, requestCode: Int) {
            // Prefills the field with name so the user edits an existing value.
            val intent = Intent(context, CreateGroupNameActivity::class.java)
            intent.putExtra("name", name)
            context.startActivityForResult(intent, requestCode)
        }

    }

}
