/*
 * Shows one exercise in a dialog anchored to the bottom of the screen. The dialog lists the
 * exercise's name, first image and calories per 60 minutes, and has a select button. The exercise
 * arrives as a JSON string in the fragment arguments. onCreateView inflates the layout, then
 * bindViews looks up views and wires listeners, then bindExerciseDetail parses the arguments and
 * fills the views, so the views must be bound before the detail is read. exerciseDetail is set
 * once there and is shared with onClick: choosing the exercise hands it to listener, and the image
 * taps download pictures through GlideUtils.
 */
package com.calmedor.weightrecord.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ImageLoader as ImageDisplay
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundFrameLayout
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.GlideUtils
import java.math.BigDecimal
import kotlin.math.roundToInt

class SelectCustomExerciseDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var ivExercise: ImageView
    private lateinit var tvExerciseName: TextView
    private lateinit var tvUnitPercent: TextView
    private lateinit var rlMore: RoundFrameLayout
    private lateinit var tvMore: TextView
    private lateinit var llAdd: RoundLinearLayout
    private lateinit var tvDone: TextView

    /**
     * Set only by bindExerciseDetail from the "exerciseDetail" argument. Because it is lateinit,
     * every click handler that reads it relies on that parse having run first.
     */
    private lateinit var exerciseDetail: ExerciseDetail

    /**
     * Receives the ExerciseDetail when the select button is tapped. It is typed as Any, so the
     * receiver has to cast.
     */
    var listener: ((Any) -> Unit)? = null

    private fun formatDecimal(value: String, scale: Int = 1): String {
        val decimal = BigDecimal(value)
        return decimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * Sets up the window once the dialog exists: a transparent background, bottom gravity, full
     * width and height, and the enter/exit animation style. Because the window fills the screen,
     * the root view's click listener in bindViews can treat any tap outside the content as a
     * dismiss.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.run {
            val window = window
            window?.run {
                setBackgroundDrawableResource(R.color.transparent)
                val wlp = attributes
                wlp.gravity = Gravity.BOTTOM
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT
                // The modified params only take effect once they are assigned back to the window.
                attributes = wlp
                setWindowAnimations(R.style.input_weight_dialog_anim)
            }
        }
    }

    private fun bindViews(view: View) {
        ivExercise = view.findViewById(R.id.iv_exercise)
        tvExerciseName = view.findViewById(R.id.tv_exercise_name)
        tvUnitPercent = view.findViewById(R.id.tv_unit_percent)
        rlMore = view.findViewById(R.id.rl_more)
        tvMore = view.findViewById(R.id.tv_more)
        llAdd = view.findViewById(R.id.ll_add)
        tvDone = view.findViewById(R.id.tv_done)

        // Each of these listeners routes to onClick, which switches on the view id.
        view.findViewById<View>(R.id.ll_add).setOnClickListener(this)
        view.findViewById<View>(R.id.iv_dialog_close).setOnClickListener(this)

        ivExercise.setOnClickListener(this)
        rlMore.setOnClickListener(this)

        // Swallow clicks on the content so they don't reach the root view, which dismisses
        view.findViewById<View>(R.id.ll_center).setOnClickListener {
        }
        // The window covers the whole screen, so a tap anywhere outside ll_center lands here and
        // closes the dialog.
        view.setOnClickListener {
            dismiss()
        }

        // Uses one skin colour twice: as the "more" text colour, and at 0.15 alpha as that
        // button's fill.
        SkinThemeManager.instance.getColor("HomeFragment_outCircleEndColor").let {
            tvMore.setTextColor(it)
            rlMore.setSolidColor(ColorUtils.withAlpha(0.15f, it))
        }

    }

    /**
     * Does nothing when arguments is null, which leaves exerciseDetail unset and the views as
     * inflated.
     */
    private fun bindExerciseDetail() {
        arguments?.let {
            val detailStr = it.getString("exerciseDetail")
            // getFloat yields 0 when the key is absent, and that value feeds the MET estimate
            // below.
            val weight = it.getFloat("weight")
            val isSelected = it.getBoolean("isSelected")

            exerciseDetail = JSON.parseObject(detailStr, ExerciseDetail::class.java)
            updateSelectState(isSelected)


            // When unitType is 1, the stored calory value is rounded as it stands, e.g. 123.6
            // becomes 124. Any other type estimates from met and the weight argument, passing 60
            // to match the 60 shown in the label.
            val kcal = if (exerciseDetail.unitType == 1) {
                exerciseDetail.calory?.roundToInt()
            } else {
                CalorieCalculator.getMetCalorie(exerciseDetail.met, weight, 60f)?.roundToInt()
            }
            tvUnitPercent.text = "${kcal}千卡/60分钟"
            tvExerciseName.text = exerciseDetail.name
            exerciseDetail.exerciseImages?.let { images ->

                if (images.size > 0) {
                    // The first image is resolved to a resized URL asynchronously. It is then
                    // loaded with 5dp rounded corners, with ic_default_food_empty passed as the
                    // fallback drawable.
                    OssManager.getInstance().resolveResizedUrl(images[0]) {
                        ImageDisplay.loadRoundImage(
                            ivExercise,
                            it,
                            ViewUtil.dpToPx(5f),
                            R.drawable.ic_default_food_empty
                        )
                    }
                }
            }

            // Covers the case the block above skips, a null or empty list, so exactly one of the
            // two image paths runs.
            if (exerciseDetail.exerciseImages.isNullOrEmpty()) {
                ImageDisplay.loadRoundRes(
                    ivExercise,
                    R.drawable.ic_default_food_empty,
                    ViewUtil.dpToPx(5f)
                )
            }

            // The more button shows only when sourceImage is present, which is the value its click
            // handler signs.
            if (exerciseDetail.sourceImage == null) {
                rlMore.visibility = View.GONE
            } else
                rlMore.visibility = View.VISIBLE

        }
    }

    /**
     * When selected, the button is greyed, relabelled and disabled, so it no longer reaches
     * onClick. Otherwise it gets the skin gradient, white text and is enabled again.
     */
    private fun updateSelectState(isSelected: Boolean) {
        if (isSelected) {
            llAdd.setSolidColor(ResourceUtils.getColor(R.color.color_F5F5F5))
            tvDone.setTextColor(ResourceUtils.getColor(R.color.color_C7C7C7))
            tvDone.text = "已选用"
            llAdd.isEnabled = false
        } else {
            SkinThemeManager.instance.run {
                llAdd.setGradient(
                    getColor("COMMON_BUTTON_START_COLOR"),
                    getColor("COMMON_BUTTON_END_COLOR"),
                    6
                )
            }
            tvDone.setTextColor(Color.WHITE)
            tvDone.text = "选用"
            llAdd.isEnabled = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root, the attach flag is ignored and the XML root's layout params are
        // dropped. The window settings in onActivityCreated size the dialog instead.
        val view = inflater.inflate(R.layout.dialog_select_exercise_detail, null, true)
        bindViews(view)
        bindExerciseDetail()
        return view
    }

    private fun toKilojoules(value: String): Float {
        val multiplicator = BigDecimal("4.1858516")
        val decimal = BigDecimal(value)
        val result = decimal.multiply(multiplicator).setScale(5, BigDecimal.ROUND_HALF_UP)
        return result.toFloat()
    }

    override fun onClick(v: View?) {
        // Every click first passes through ClickThrottle and is dropped when it reports false.
        if (!ClickThrottle.isClickAllowed()) {
            return
        }
        when (v!!.id) {
            R.id.iv_exercise -> {
                val list = exerciseDetail.exerciseImages
                if (list != null && list.size > 0) {
                    // Downloads the first exercise image, with the default drawable as fallback;
                    // nothing happens when there are no images.
                    GlideUtils.downLoadImage(this, list[0], R.drawable.ic_default_food_empty)
                }
            }

            R.id.rl_more -> {
                if (exerciseDetail.sourceImage != null) {
                    // Signs sourceImage asynchronously. A SignedImageUrl result contributes its
                    // url, any other result is used through toString, and the download starts
                    // inside the callback.
                    OssManager.getInstance().signAsync(exerciseDetail.sourceImage) { model ->
                        val imgUrl = if (model is SignedImageUrl) {
                            model.url
                        } else {
                            model.toString()
                        }
                        GlideUtils.downLoadImage(this, imgUrl)
                    }
                }
            }

            R.id.iv_dialog_close -> {
                dismiss()
            }

            R.id.ll_add -> {
                // listener runs before dismiss, so the caller receives the detail while the dialog
                // is still attached.
                listener?.invoke(exerciseDetail)
                dismiss()
            }
        }
    }

}
