/*
 * Checks and requests camera and storage runtime permissions through PermissionX, with an in-app
 * explanation dialog shown first. Each public entry point takes an activity, or else the
 * fragment's activity, and passes it to showRequestPermissionDialog. Only when that method's
 * callback runs does control move to an internal method, which builds a PermissionX request bound
 * to the activity or fragment and reports a Boolean. The special path takes
 * MANAGE_EXTERNAL_STORAGE out of the list and checks all-files access on its own after the normal
 * permissions are granted. The object keeps no state between calls.
 */
package com.calmedor.weightrecord.util.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.fenvatia.library.util.ToastUtil

/**
 * 应用权限管理工具类
 * 用于检查和申请相机、存储等权限
 */
object AppPermissionTools {

    /**
     * 检查应用是否拥有所需权限，未拥有时弹出权限说明对话框
     * @param context Activity上下文
     * @param isCameraMode 是否是相机模式（true为相机权限，false为存储权限）
     * @param result 权限已获得时直接执行，否则交给权限说明对话框的回调
     */
    fun showRequestPermissionDialog(
        context: FragmentActivity,
        isCameraMode: Boolean = false,
        result: (() -> Unit)? = null
    ) {
        // In camera mode the check needs only CAMERA. Otherwise both storage permissions must
        // already be granted for the dialog to be skipped.
        val permissionsToCheck = if (isCameraMode) mutableListOf(Manifest.permission.CAMERA) else mutableListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // When everything is already granted, result runs at once and no dialog is created.
        if (allPermissionsGranted(context, permissionsToCheck)) {
            result?.invoke()
        } else {
            val userConfirmBean = CommonConfirmBean()
            userConfirmBean.title =
                if (isCameraMode) context.getString(R.string.app_permission_camera_title) else context.getString(
                    R.string.app_permission_storage_title
                )
            userConfirmBean.subtitle =
                if (isCameraMode) context.getString(R.string.app_permission_camera) else context.getString(
                    R.string.app_permission_storage
                )
            userConfirmBean.confirmText = context.getString(R.string.str_agree)
            userConfirmBean.cancelText = context.getString(R.string.str_refuse)
            // The lambda passed here is the only other place result is invoked, so when it runs
            // depends on DialogFragmentHelper. result is never called directly on the not-granted
            // path.
            DialogFragmentHelper.showCommonConfirm(context.supportFragmentManager, userConfirmBean, {
                result?.invoke()
            })
        }

    }

    /**
     * 获取应用申请的所有权限列表
     * @return 包含所有权限的列表
     */
    fun getAllPermissions(): List<String> {
        // Each call returns a new list. It is mutable underneath but is exposed as a read-only
        // List.
        return mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }


    /**
     * 获取相机相关权限列表
     * @return 相机权限列表
     */
    fun getCameraPermissions(): List<String> {
        return mutableListOf(
            Manifest.permission.CAMERA
        )
    }

    /**
     * 获取存储相关权限列表
     * @param needAllFilesManager 是否需要申请全部文件权限
     * @return 存储相关权限列表
     */
    fun getStoragePermissions(needAllFilesManager: Boolean = false): MutableList<String> {
        val permissions = mutableListOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // MANAGE_EXTERNAL_STORAGE is added only on API 30+ with the flag set. For example, on API
        // 29 with needAllFilesManager=true the list still has two entries, and on API 30 it has
        // three.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && needAllFilesManager) {
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
        return permissions
    }

    /**
     * 检查所有权限是否已授予
     * @param permissions 要检查的权限列表
     * @return 所有权限是否已授予
     */
    private fun allPermissionsGranted(context: FragmentActivity, permissions: List<String>): Boolean {
        // all() on an empty list returns true, so an empty list counts as fully granted.
        return permissions.all { permission ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 检查是否有所有文件访问权限（API 30+）
     * @return 是否有所有文件访问权限
     */
    fun hasAllFilesAccess(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        }
        // Below API 30 this always reports access, so callers on older devices never open the
        // settings page.
        return true
    }

    /**
     * 打开所有文件访问权限设置页面
     * @param context Activity实例
     */
    fun openAllFilesAccessSettings(context: Activity) {
        if (!hasAllFilesAccess()) {
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
            // The package URI makes the settings screen open on this app's own toggle.
            intent.data = Uri.parse("package:" + context.packageName)
            // The outcome returns to the activity's onActivityResult with request code 1000. It
            // does not come back through any onResult callback in this object.
            context.startActivityForResult(intent, 1000)
        }
    }

    /**
     * Accepts lists that may hold MANAGE_EXTERNAL_STORAGE, such as getStoragePermissions(true).
     * The same list object goes to the internal method, which removes that entry in place.
     */
    fun requestSpecialPermissions(
        needPermissions: MutableList<String>,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        result: ((Boolean) -> Unit)? = null
    ) {
        // activity takes priority over fragment. requireActivity throws if the fragment is not
        // attached. If both are null the method returns without ever calling result.
        val context = activity ?: (fragment?.requireActivity() ?: return)
        // 检查并处理权限
        showRequestPermissionDialog(context, false) {
            requestSpecialPermissionsInternal(needPermissions, activity, fragment, result)
        }
    }

    /**
     * 申请权限的统一入口
     * @param needPermissions 要申请的权限列表
     * @param fragment Fragment实例
     * @param result 权限申请结果回调
     */
    fun requestPermissions(
        needPermissions: List<String>,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        result: ((Boolean) -> Unit)? = null
    ) {
        // With isCameraMode false, the pre-check looks at the two storage permissions rather than
        // at needPermissions. If both are granted, PermissionX is asked for needPermissions
        // directly.
        val context = activity ?: (fragment?.requireActivity() ?: return)
        // 检查并处理权限
        showRequestPermissionDialog(
            context = context,
            isCameraMode = false
        ) {
            requestPermissionsInternal(needPermissions, activity, fragment, result)
        }
    }

    /**
     * 申请权限的统一入口
     * @param needPermissions 要申请的权限列表
     * @param fragment Fragment实例
     * @param result 权限申请结果回调
     */
    fun requestPermissions(
        needPermissions: List<String>,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        isCameraMode: Boolean = false,
        result: ((Boolean) -> Unit)? = null
    ) {
        // Same as the overload above, except the caller chooses whether the pre-check and dialog
        // text use camera or storage.
        val context = activity ?: (fragment?.requireActivity() ?: return)
        // 检查并处理权限
        showRequestPermissionDialog(
            context = context,
            isCameraMode = isCameraMode
        ) {
            requestPermissionsInternal(needPermissions, activity, fragment, result)
        }
    }

    /**
     * 申请特殊权限（如MANAGE_EXTERNAL_STORAGE）
     * @param permissions 要申请的特殊权限列表
     * @param fragment Fragment实例
     * @param onResult 权限申请结果回调
     */
    private fun requestSpecialPermissionsInternal(
        permissions: MutableList<String>,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        // This must be computed before the removal below, because afterwards contains() would
        // return false and the all-files check would be skipped.
        val needAppAllFileExternalManager =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        // 所有文件访问权限不随普通权限一起申请，普通权限通过后再单独检查
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && needAppAllFileExternalManager) {
            // This changes the caller's list, so a second call with the same list no longer asks
            // for all-files access.
            permissions.remove(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
        val context: Context
        // context is fixed here for use by the string lookups and toasts inside the PermissionX
        // callbacks below.
        val permissionMediator = if (activity != null) {
            context = activity
            PermissionX.init(activity)
        } else {
            if (fragment == null) {
                // With neither host present, the caller gets false instead of silence.
                onResult?.invoke(false)
                return
            }
            context = fragment.requireActivity()
            PermissionX.init(fragment)
        }
        // PermissionX calls onExplainRequestReason for denials that can still be asked again. It
        // calls onForwardToSettings for denials the system will not prompt for again.
        permissionMediator
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                // 权限被拒绝，解释为什么需要这些权限
                val message = context.getString(R.string.permission_01)
                val positiveText = context.getString(R.string.permission_03)
                scope.showRequestReasonDialog(deniedList, message, positiveText, context.getString(R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                // 显示引导用户到设置页面的对话框
                val message = context.getString(R.string.permission_02)
                val positiveText = context.getString(R.string.permission_03)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText, context.getString(R.string.cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    // Any denied permission ends the flow with a toast and false, so the all-files
                    // step is never reached.
                    val needToast = context.getString(R.string.permissions_again_easy_photos)
                    ToastUtil.showToast(needToast, context)
                    onResult?.invoke(false)
                    return@request
                }
                // 需要所有文件访问权限时，检查是否已开启
                if (needAppAllFileExternalManager) {
                    // 检查所有文件访问权限
                    if (!hasAllFilesAccess()) {
                        val needToast = context.getString(R.string.permissions_die_easy_photos)
                        ToastUtil.showToast(needToast, context)
                        // The cast holds because context is a FragmentActivity in both branches.
                        // onResult is not invoked on this path.
                        openAllFilesAccessSettings(context as Activity)
                        return@request
                    }
                }

                // This is reached only when the normal permissions are granted and all-files
                // access is either not needed or already on.
                onResult?.invoke(true)
            }
    }

    /**
     * 申请普通权限的内部实现
     */
    private fun requestPermissionsInternal(
        permissions: List<String>,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        onResult: ((Boolean) -> Unit)? = null
    ) {
        val context: Context
        val permissionMediator = if (activity != null) {
            context = activity
            PermissionX.init(activity)
        } else {
            if (fragment == null) {
                onResult?.invoke(false)
                return
            }
            context = fragment.requireActivity()
            PermissionX.init(fragment)
        }

        permissionMediator
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                // 权限被拒绝，解释为什么需要这些权限
                val message = context.getString(R.string.permission_01)
                val positiveText = context.getString(R.string.permission_03)
                scope.showRequestReasonDialog(deniedList, message, positiveText, context.getString(R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                // 显示引导用户到设置页面的对话框
                val message = context.getString(R.string.permission_02)
                val positiveText = context.getString(R.string.permission_03)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText, context.getString(R.string.cancel))
            }
            .request { allGranted, grantedList, deniedList ->
                if (!allGranted) {
                    val needToast = context.getString(R.string.permissions_again_easy_photos)
                    ToastUtil.showToast(needToast, context)
                    onResult?.invoke(false)
                    return@request
                }
                // allGranted is always true at this point, so this always reports true.
                onResult?.invoke(allGranted)
            }
    }
}
