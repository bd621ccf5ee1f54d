/*
 * Shows a single-choice list of privacy options for either post visibility or comment access,
 * chosen by the access type passed in the arguments. onInit reads the user's current settings and
 * the incoming selected value, then bindAccessItems builds the rows from fixed value lists. Each
 * row marks the user's saved setting as default and the passed value as selected, and
 * selectedIndex tracks the selected row. Clicking another row moves the single selection, redraws
 * only the two affected rows through payload updates, and posts an AccessChangedEvent carrying the
 * row's type and value. getSelectedItem lets the host read the current choice.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.CardTypeUtils
import kotlinx.android.synthetic.main.fragment_sign_card_access.*
import org.greenrobot.eventbus.EventBus

class PrivacyAccessFragment : KBaseFragment<KBaseViewModel, ViewDataBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Arguments go through newInstance, and onInit reads them with requireArguments. A fragment
     * created with a null bundle therefore has no arguments, and requireArguments throws.
     */
    companion object {
        // 可见访问设置类型
        const val TYPE_VISIBLE = 1
        // 评论访问设置类型
        const val TYPE_COMMENT = 2

        // 选中值键
        const val SELECT_VALUE_KEY = "select_value"
        // 访问类型键
        const val ACCESS_TYPE_KEY = "access_type"

        // 创建Fragment实例
        fun newInstance(bundle: Bundle?): PrivacyAccessFragment {
            val fragment = PrivacyAccessFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    // 可见性选项列表
    private val visibilityOptions = arrayListOf(
        1,
        3,
        4,
        5,
        2
    ) // 1: 所有人可见, 3: 关注我的人可见, 4: 相互关注的人可见, 5: 同小组的人可见, 2: 仅自己可见
    // 评论选项列表
    private val commentOptions = arrayListOf(1, 2) // 1: 允许任何人查看和撰写评论, 2: 不允许查看和撰写评论

    /**
     * This holds the row index of the single selected item and is used to clear it on the next
     * click. It stays 0 when the passed value matches no option.
     */
    private var selectedIndex: Int = 0 // 当前选中项索引
    private var accessType: Int = TYPE_VISIBLE // 访问类型
    /**
     * This is the value passed in by the caller, which may differ from the saved setting. It
     * decides which row starts selected, while the saved setting only decides the default marker.
     */
    private var selectValue: Int = 1 // 选中值

    private var currentVisibility = 1 // 当前可见性设置
    private var currentCommentAccess = 1 // 当前评论权限设置

    // 访问设置适配器
    private val accessAdapter: AccessAdapter by lazy {
        AccessAdapter()
    }

    override fun layoutId() = R.layout.fragment_sign_card_access

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    // 初始化数据
    override fun onInit(savedInstanceState: Bundle?) {
        // 获取当前用户隐私设置
        currentVisibility = UserManager.getInstance().getPostVisibility()
        currentCommentAccess = UserManager.getInstance().getRelevancePrivacy()

        // 获取传递的参数
        accessType = requireArguments().getInt(ACCESS_TYPE_KEY, TYPE_VISIBLE)
        selectValue = requireArguments().getInt(SELECT_VALUE_KEY, 1)

        // 设置RecyclerView
        setupRecyclerView()
        // 绑定访问选项数据
        bindAccessItems()
    }

    // 绑定访问选项数据
    private fun bindAccessItems() {
        // For example, with TYPE_VISIBLE and selectValue 4, the loop marks the third row, at index
        // 2, as selected and sets selectedIndex to 2. If currentVisibility is 1, the first row
        // gets the default marker. An accessType other than the two constants leaves the list
        // empty.
        val accessList = ArrayList<AccessOption>()
        
        // 根据访问类型构建不同的选项列表
        when (accessType) {
            TYPE_VISIBLE -> {
                // 可见性设置选项
                for ((index, visibility) in visibilityOptions.withIndex()) {
                    val accessItem =
                        AccessOption().apply {
                            type = accessType
                            value = visibility
                            name = CardTypeUtils.instance.getVisibleTypeName(visibility)
                            description = getVisibilityText(visibility)
                            isDefault = currentVisibility == visibility
                            isSelected = selectValue == visibility
                        }
                    accessList.add(accessItem)
                    if (accessItem.isSelected) {
                        selectedIndex = index
                    }
                }
            }

            TYPE_COMMENT -> {
                // 评论权限设置选项
                for ((index, comment) in commentOptions.withIndex()) {
                    val commentItem =
                        AccessOption().apply {
                            type = accessType
                            value = comment
                            name = CardTypeUtils.instance.getCommentTypeName(comment)
                            description = getCommentText(comment)
                            isDefault = currentCommentAccess == comment
                            isSelected = selectValue == comment
                        }
                    accessList.add(commentItem)
                    if (commentItem.isSelected) {
                        selectedIndex = index
                    }
                }
            }
        }
        // 设置适配器数据
        accessAdapter.setNewData(accessList)
    }

    // 设置RecyclerView
    private fun setupRecyclerView() {
        // The click listener is registered before bindAccessItems fills the data, so every row is
        // clickable as soon as it is shown.
        rv_access.adapter = accessAdapter
        accessAdapter.onItemClickListener = this
    }

    // RecyclerView项点击事件处理
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Clicking the row that is already selected does nothing, so no duplicate event is posted.
        if (selectedIndex == position) return
        // 取消之前选中项的选中状态
        (adapter as AccessAdapter).data[selectedIndex].isSelected = false
        // The payload 1 is only checked for being non-empty, so the rebind goes to convertPayloads
        // and toggles just the icons. The text and color filter are not reset.
        adapter.notifyItemChanged(selectedIndex, 1)
        
        // 设置当前项为选中状态
        val accessItem = adapter.data[position]
        accessItem.isSelected = true
        adapter.notifyItemChanged(position, 1)
        selectedIndex = position
        
        // 发送访问设置变更事件
        EventBus.getDefault()
            .post(AppEvents.AccessChangedEvent(accessItem.type!!, accessItem.value!!))
    }

    // 获取当前选中项
    fun getSelectedItem(): AccessOption? {
        // This scans the adapter data instead of using selectedIndex, and returns null when no row
        // is selected, such as when the passed value matched no option.
        for (item in accessAdapter.data) {
            if (item.isSelected) {
                return item
            }
        }
        return null
    }

    // 获取可见性描述文本
    private fun getVisibilityText(visibility: Int): String {
        // Values outside 1 to 5 fall back to the text for visibility 2.
        return when (visibility) {
            1 -> "所有人可见"
            2 -> "仅自己可见"
            3 -> "关注我的人可见"
            4 -> "相互关注的人可见"
            5 -> "同小组的人可见"
            else -> "仅自己可见"
        }
    }

    // 获取评论描述文本
    private fun getCommentText(comment: Int): String {
        // Any value other than 1 gets the text for value 2.
        return when (comment) {
            1 -> "允许任何人查看和撰写评论"
            else -> "不允许查看和撰写评论"
        }
    }

    // Fragment销毁时清理资源
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 访问设置适配器
    class AccessAdapter :
        BaseQuickAdapter<AccessOption, BaseViewHolder>(R.layout.item_access) {
        // 主题色
        private val themeColor =
            SkinThemeManager.instance.getTheme().getColor("BASIC_THEME_COLOR_THIRD_TAB")

        override fun convert(
            helper: BaseViewHolder,
            item: AccessOption?
        ) {
            // 设置选择状态和默认图标
            helper
                .setVisible(R.id.iv_select, item!!.isSelected)
                .setVisible(R.id.tv_default_icon, item.isDefault)
                .setText(R.id.tv_access_name, item.name.orEmpty())
                .setText(R.id.tv_access_name_des, item.description.orEmpty())
            // 设置选择图标颜色
            helper.getView<ImageView>(R.id.iv_select).setColorFilter(themeColor)
        }

        override fun convertPayloads(
            helper: BaseViewHolder,
            item: AccessOption?,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full bind, which convert handles. Here only the
            // selection and default icons are refreshed.
            if (payloads.isNotEmpty()) {
                // 部分更新选择状态和默认图标
                helper
                    .setVisible(R.id.iv_select, item!!.isSelected)
                    .setVisible(R.id.tv_default_icon, item.isDefault)
            }
        }
    }
}
