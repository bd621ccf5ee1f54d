/*
 * Shows a bottom sheet that lists a day's or a post's food cards and lets the user pick which ones
 * to pass back. loadCards picks one of three sources: the post's record summaries, the
 * SignCardManager cards for the event time, or cookbooks fetched through SignRecipesViewModel,
 * whose LiveData observer is set up first in initViewModel. Every source ends in bindCards, which
 * builds the checkable RelativeSign rows for the adapter. Tapping a row toggles its check and
 * updates the bottom button. Pressing the button sends the checked rows, plus the cookbooks of the
 * same card types, to the confirm listener.
 */
package com.calmedor.weightrecord.ui.recipes.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.RelativeSign
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.FragmentDialogPlanOperationBinding
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.ui.dialog.behind.BaseFullSheetDialogFragment
import com.calmedor.weightrecord.ui.recipes.adapter.SignFoodCheckAdapter
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.viewmodel.SignRecipesViewModel
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import java.util.ArrayList
import java.util.Date

class PlanOperationDialogFragment : BaseFullSheetDialogFragment<FragmentDialogPlanOperationBinding>() {

    companion object {
        fun newInstance(args: Bundle) = PlanOperationDialogFragment().apply {
            arguments = args
        }

        /**
         * eventTime is in seconds, not milliseconds; onViewCreated multiplies it by 1000 to build
         * a Date. When it is null the key is left out and the current time is used.
         */
        fun showWithEventTime(
            manager: FragmentManager,
            eventTime: Long? = null,
            isSignCard: Boolean = false,
            selectedType: Int? = null
        ): PlanOperationDialogFragment {
            val args = Bundle().apply {
                putBoolean("isSignCard", isSignCard)
                eventTime?.let { putLong("eventTime", it) }
                selectedType?.let { putInt("selectedSignCardType", it) }
            }
            return newInstance(args).apply {
                show(manager, "RecipesPlanOperationDialogFragment")
            }
        }

        /**
         * isSignCard is put here, but loadCards checks the post first, so the sign-card branch
         * never runs for a dialog opened with a post.
         */
        fun showForPost(
            manager: FragmentManager,
            postBean: BBsHomeBean,
            fromPostType: Int? = null
        ): PlanOperationDialogFragment {
            val args = Bundle().apply {
                putSerializable("postBean", postBean)
                putBoolean("isSignCard", true)
                fromPostType?.let { putInt("fromPostType", it) }
            }
            return newInstance(args).apply {
                show(manager, "RecipesPlanOperationDialogFragment")
            }
        }
    }

    private var eventTime = 0L
    private var eventDay = 0
    private var fromSignCard = false
    private var recipes: List<SignRecipesBean>? = null
    private var hasPost = false
    private var postBean: BBsHomeBean? = null
    /**
     * The caller sets this after creating the dialog; it is kept only in this field and not in the
     * argument bundle.
     */
    private var confirmListener: ((List<RelativeSign>, List<SignRecipesBean>?) -> Unit)? = null
    /**
     * -1 means no type is preselected, and bindCards then checks every row.
     */
    private var selectedCardType = -1
    private var fromPostType = 101

    fun getConfirmListener(): ((List<RelativeSign>, List<SignRecipesBean>?) -> Unit)? = confirmListener

    fun setConfirmListener(listener: ((List<RelativeSign>, List<SignRecipesBean>?) -> Unit)?) {
        confirmListener = listener
    }

    private val adapter: SignFoodCheckAdapter by lazy { SignFoodCheckAdapter(emptyList()) }

    private val signRecipesViewModel: SignRecipesViewModel by lazy { SignRecipesViewModel() }

    override fun createContentBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDialogPlanOperationBinding =
        FragmentDialogPlanOperationBinding.inflate(layoutInflater, container, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default is the current time in seconds, which matches how eventTime is passed in.
        eventTime = requireArguments().getLong("eventTime", Date().time / 1000)
        eventDay = DateUtils.dateToInt(Date(eventTime * 1000))
        selectedCardType = requireArguments().getInt("selectedSignCardType", selectedCardType)
        fromSignCard = requireArguments().getBoolean("isSignCard", false)
        postBean = requireArguments().getSerializable("postBean") as? BBsHomeBean
        fromPostType = requireArguments().getInt("fromPostType", fromPostType)
        if (postBean != null) {
            hasPost = true
        }
        setHeaderColor(ContextCompat.getColor(requireContext(), R.color.color_F2F2F7))
        setHeadingText(getString(R.string.add_recipe_plan_25))
        setBottomButtonText(getString(R.string.next_step))
        setupBottomClick()
        initAdapter()
        initViewModel()
        loadCards()
    }

    private fun setupBottomClick() {
        setBottomClickListener {
            // recipes is assigned only by the cookbook observer, so in the post and sign-card
            // paths postList is null. In the cookbook path, a cookbook is kept when any checked
            // row has the same card type.
            val list = adapter.data
            val selectedList = list.filter { it.checked }
            val postList = recipes?.filter {
                selectedList.any { item-> item.signCard?.cardType ==it.cardType }
            }
            confirmListener?.invoke(selectedList, postList)
        }
    }

    private fun initAdapter() {
        // Taps that isFastDoubleClick reports for the same view id are dropped, so a double tap
        // does not toggle a row twice. The payload 1 passed to notifyItemChanged asks for a
        // partial rebind.
        adapter.setOnItemClickListener { _, view, position ->
            if (ClickUtils.isFastDoubleClick(view.id)) return@setOnItemClickListener
            adapter.getItem(position)?.apply {
                checked = !checked
            }
            adapter.notifyItemChanged(position, 1)
            updateButton()
        }
        contentBinding.rvView.adapter = adapter
    }

    private fun loadCards() {
        if (hasPost) {
            // Only summaries with a food card type and a non-empty foods list are kept. That
            // filter is what makes the recordType!! and foods!! below non-null. Foods are
            // serialized to a JSON string because SignCard.foods holds a string.
            val recordList = postBean?.recordDataSummary?.filter {
                it.recordType?.let { type ->
                    CardTypeUtils.isFoodCard(type) && (it.foods?.isNotEmpty() == true)
                } == true
            }?.map {
                SignCard().apply {
                    cardType = it.recordType!!
                    foods = JSON.toJSONString(it.foods!!)
                }
            }
            bindCards(ArrayList(recordList ?: emptyList()))
        } else {
            if (fromSignCard) {
                // eventTime is passed in seconds.
                bindCards(SignCardManager.getInstance().getSignCardsOnDay(eventTime))
            } else {
                // The result arrives asynchronously through the cookBooks observer, which then
                // calls bindCards.
                signRecipesViewModel.getCookBookByDate(UserAccountManager.getInstance().getUserId(), eventDay)
            }
        }
    }

    private fun initViewModel() {
        signRecipesViewModel.cookBooks.observe(viewLifecycleOwner) { list ->
            recipes = list
            val recordList = list?.map {
                SignCard().apply {
                    // A cookbook with a null cardType throws here.
                    cardType = it.cardType!!
                    foods = it.foods
                }
            }
            bindCards(ArrayList(recordList ?: emptyList()))
        }
    }

    private fun updateButton() {
        // This runs only after a tap, so bindCards alone does not change the button state.
        val list = adapter.data.filter { it.checked }
        getBottomView().setBtnEnable(list.isNotEmpty())
    }

    private fun bindCards(list: ArrayList<SignCard>?) {
        // one entry per known card type that has a card with foods
        val signList = CardTypeUtils.getCardTypes().map { cardType ->
            val card = list?.firstOrNull { it.cardType == cardType && !StringUtils.isEmpty(it.foods) }
            card?.let { card ->
                RelativeSign().apply {
                    signCard = card
                    // For example, with selectedCardType 3 only the row whose card type is 3
                    // starts checked. With -1, every row starts checked.
                    checked = if (selectedCardType != -1) {
                        card.cardType == selectedCardType
                    } else {
                        true
                    }
                }
            }
        }.filterNotNull()
        adapter.setNewData(signList)
    }

}
