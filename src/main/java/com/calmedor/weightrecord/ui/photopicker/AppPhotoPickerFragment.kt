/*
 * A fragment with no UI of its own that lets the user pick images or take a photo, optionally
 * crops them with UCrop, compresses them with Luban and passes the compressed file paths to a
 * callback. onCreate reads the arguments and starts either the camera or the system photo picker.
 * Activity-result callbacks then lead into handleUris or handleCameraResult, optionally through
 * startCrop and handleActivityResult, and then into compressImages. Results, cancellations and
 * failures are routed to removeFromFragmentManager, which clears the callback and detaches the
 * fragment. The launchers are registered as fields, so they exist before onCreate uses them.
 */
package com.calmedor.weightrecord.ui.photopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.huantansheng.easyphoto.picture.PictureCropBean
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ToastUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File
import org.json.JSONArray

class AppPhotoPickerFragment : Fragment() {

    /**
     * Set by show before the fragment is added, and set to null on removal, so no result reaches
     * the caller after the fragment leaves.
     */
    private var onResult: ((List<String>) -> Unit)? = null
    private var isCamera: Boolean = false
    private var maxCount: Int = 1
    /**
     * When non-null with isCrop set, images pass through UCrop before compression.
     */
    private var cropBean: PictureCropBean? = null
    /**
     * Set in startCrop from the number of source paths. handleActivityResult reads it to choose
     * between the JSON output and a single output URI.
     */
    private var isMultiple: Boolean = false
    private var cameraUri: Uri? = null
    /**
     * The plain file path behind cameraUri, used as the crop origin and the compression input.
     */
    private var cameraPath: String? = null
    /**
     * Reassigned in launchPicker before the lazy pickMultipleLauncher first reads it. For example,
     * maxCount 5 gives a picker limit of 5.
     */
    private var selectionLimit: Int = maxCount

    private val pickOneLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri -> handlePickedUri(uri) }

    /**
     * Lazy, so the contract is built with the selectionLimit assigned in launchPicker. It is only
     * accessed when maxCount is above 1, and that first access happens during onCreate.
     */
    private val pickMultipleLauncher by lazy {
        registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(selectionLimit)
        ) { uris ->
            if (uris.isNotEmpty()) {
                handleUris(uris)
            } else {
                // An empty list means the user closed the picker without choosing anything.
                cancelAndExit()
            }
        }
    }

    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success -> handleCameraResult(success) }

    private val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to gallery mode, one image and no crop.
        cropBean = arguments?.getSerializable(ARG_CROP_BEAN) as? PictureCropBean
        isCamera = arguments?.getBoolean(ARG_IS_CAMERA, false) ?: false
        maxCount = arguments?.getInt(ARG_MAX_COUNT, 1) ?: 1

        if (isCamera) launchCamera() else launchPicker()
    }

    /**
     * URIs that cannot be opened are dropped by mapNotNull. For example, with three picked and one
     * unreadable, two paths remain. Crop opens uris[0] while passing every copied path to UCrop.
     */
    private fun handleUris(uris: List<Uri>) {
        val originPaths = uris.mapNotNull { copyUriToTempFile(it)?.path }
        if (originPaths.isEmpty()) {
            showFailureToast()
            return
        }
        val cropBean = this.cropBean
        if (cropBean != null && cropBean.isCrop) {
            startCrop(uris[0], ArrayList(originPaths), cropBean)
        } else {
            compressImages(ArrayList(originPaths))
        }
    }

    private fun handlePickedUri(uri: Uri?) {
        if (uri == null) {
            cancelAndExit()
            return
        }
        handleUris(listOf(uri))
    }

    /**
     * Luban calls onSuccess once per file. finished counts down from the input size, and the
     * collected paths are delivered when it reaches zero. For example, with two inputs it goes 2,
     * 1, 0, and two paths are delivered.
     */
    private fun compressImages(list: ArrayList<String>) {
        val total = list.size
        var finished = total
        val result = mutableListOf<String>()
        Luban.with(requireContext())
            .load(list)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() = noop()

                override fun onSuccess(source: String?, compressFile: File?) {
                    // A null or empty source delivers the uncompressed input list instead of the
                    // collected results.
                    if (source.isNullOrEmpty()) {
                        deliverCompressedResult(list)
                    } else {
                        compressFile?.absolutePath?.let(result::add)
                        finished -= 1
                    }
                    if (finished <= 0) {
                        deliverCompressedResult(result)
                    }
                }

                // Any single compression error shows the failure toast and removes the fragment.
                override fun onError(source: String?, e: Throwable?) = showFailureToast()
            })
            .launch()
    }

    private fun startCrop(
        srcUri: Uri,
        originPaths: ArrayList<String>,
        cropBean: PictureCropBean
    ) {
        try {
            // Recorded here because the crop result arrives later in handleActivityResult, which
            // needs it.
            isMultiple = originPaths.size > 1
            val options = buildUCropOptions(cropBean)
            val mimeType = requireContext().contentResolver.getType(srcUri)
            // PNG is detected by the path suffix or the MIME type. The output format and the
            // destination suffix follow it.
            val isPng = srcUri.path?.endsWith(".png") == true ||
                mimeType?.endsWith("png") == true ||
                mimeType?.contains("png") == true
            val suffix = if (isPng) ".png" else ".jpg"
            if (isPng) {
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
            } else {
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            }

            // The crop output goes to a new file under ApiConfig.CACHE_DIR, named with CROP_ and
            // the current millisecond time.
            val destinationUri = Uri.fromFile(
                File(FileUtils.createFilePath(ApiConfig.CACHE_DIR + "CROP_" + System.currentTimeMillis() + suffix))
            )

            val crop = UCrop.of(srcUri, destinationUri, originPaths).withOptions(options)
            // The aspect ratio and the maximum size are applied only when positive. Zero leaves
            // the UCrop defaults.
            if (cropBean.cropAspectRatioX > 0) {
                crop.withAspectRatio(cropBean.cropAspectRatioX, cropBean.cropAspectRatioY)
            }
            if (cropBean.cropWidth > 0) {
                crop.withMaxResultSize(cropBean.cropWidth, cropBean.cropHeight)
            }
            crop.setImageEngine(GlideImageEngine())
            cropLauncher.launch(crop.getIntent(requireContext()))
        } catch (e: Exception) {
            e.printStackTrace()
            showFailureToast()
        }
    }

    private fun buildUCropOptions(cropBean: PictureCropBean): UCrop.Options {
        val toolbarColorStr = "#6197FF"
        val statusBarColorStr = "#393a3e"
        val toolbarColor = Color.parseColor(toolbarColorStr)
        val isolateColor = Color.parseColor(statusBarColorStr)
        return UCrop.Options().apply {
            setToolbarColor(isolateColor)
            setStatusBarColor(isolateColor)
            setToolbarWidgetColor(Color.parseColor("#FFFFFF"))
            setActiveControlsWidgetColor(toolbarColor)
            setCircleDimmedLayer(cropBean.isCircle)
            setShowCropGrid(cropBean.showCropGrid)
            // A circular dimmed layer always hides the rectangular crop frame, whatever
            // showCropFrame says.
            setShowCropFrame(if (cropBean.isCircle) false else cropBean.showCropFrame)
            setHideBottomControls(cropBean.hideBottomControls)
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // A non-OK result or missing data is treated as a cancel.
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val intent = result.data ?: return
            val finalPaths = if (isMultiple) {
                // Multi-image crop returns a JSON array of results
                val output = intent.getStringExtra("output")
                // Each array element contributes its outPutPath string, in array order.
                val jsonArray = JSONArray(output)
                ArrayList<String>().apply {
                    repeat(jsonArray.length()) { index ->
                        val jsonObject = jsonArray.optJSONObject(index)
                        add(jsonObject.optString("outPutPath"))
                    }
                }
            } else {
                // If no output URI is found, this returns without compressing or removing the
                // fragment.
                extractOutputUri(intent)?.path?.let { ArrayList(listOf(it)) } ?: return
            }
            val deliverList: ArrayList<String> = ArrayList(finalPaths)
            compressImages(deliverList)
        } else {
            // Canceled: remove fragment
            cancelAndExit()
        }
    }

    private fun handleCameraResult(success: Boolean) {
        val uri = cameraUri
        // TakePicture wrote into cameraUri, so success alone means the photo file is filled.
        if (success && uri != null) {
            val cropBean = this.cropBean
            if (cropBean != null && cropBean.isCrop) {
                // The content URI is the crop source, and the file path is the origin path.
                startCrop(uri, arrayListOf(cameraPath!!), cropBean)
            } else {
                compressImages(arrayListOf(cameraPath!!))
            }
        } else {
            cancelAndExit()
        }
    }

    private fun extractOutputUri(intent: Intent): Uri? {
        // Tries the "output" extra first, then the UCrop output-URI key.
        return intent.getParcelableExtra<Uri>("output") ?: intent.getParcelableExtra("com.yalantis.ucrop.OutputUri")
    }

    private fun launchPicker() {
        selectionLimit = maxCount
        val request = PickVisualMediaRequest.Builder()
            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
            .build()
        if (maxCount > 1) {
            pickMultipleLauncher.launch(request)
        } else {
            pickOneLauncher.launch(request)
        }
    }

    private fun launchCamera() {
        val file = File(FileUtils.createNewImageFile().path)
        cameraPath = file.path
        // The file is exposed to the camera app as a URI from FileUtils.getUriForFile.
        cameraUri = FileUtils.getUriForFile(requireActivity(), file)
        takePictureLauncher.launch(cameraUri!!)
    }

    private fun showFailureToast() {
        // The message depends on camera or gallery mode. The fragment is removed after the toast,
        // so any failure ends the flow.
        ToastUtils.showToast(if (isCamera) "拍照失败，请重试" else "图片选择失败，请重试")
        removeFromFragmentManager()
    }

    private fun cancelAndExit() {
        removeFromFragmentManager()
    }

    private fun deliverCompressedResult(paths: List<String>) {
        // An empty list skips the callback, but the fragment is still removed.
        if (paths.isNotEmpty()) {
            onResult?.invoke(paths)
        }
        removeFromFragmentManager()
    }

    private fun removeFromFragmentManager() {
        // Cleared before removal, so a late Luban callback cannot reach the caller.
        onResult = null
        // A fragment that is no longer added is left alone, since there is nothing to remove.
        if (!isAdded) return
        // Allowing state loss lets the removal run even after the host has saved its state.
        parentFragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss()
    }

    private fun noop() {}

    private fun copyUriToTempFile(uri: Uri): java.io.File? {
        // An exception or a null stream both yield null, which handleUris skips.
        val input = try {
            requireContext().contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            null
        } ?: return null
        val temp = java.io.File(FileUtils.createNewImageFile().path)
        // Both streams are closed by use, even if copying throws.
        input.use { inp -> java.io.FileOutputStream(temp).use { out -> inp.copyTo(out) } }
        return temp
    }

    companion object {
        private const val TAG = "AppPhotoPickerFragment"
        private const val ARG_IS_CAMERA = "arg_is_camera"
        private const val ARG_MAX_COUNT = "arg_max_count"
        private const val ARG_CROP_BEAN = "arg_crop_bean"

        fun show(
            fm: FragmentManager,
            isCamera: Boolean = false,
            maxCount: Int = 1,
            cropBean: PictureCropBean? = null,
            onResult: (paths: List<String>) -> Unit
        ) {
            // Any earlier picker under the same tag is removed synchronously, so only one runs at
            // a time.
            val existing = fm.findFragmentByTag(TAG)
            if (existing != null) {
                fm.beginTransaction().remove(existing).commitNow()
            }
            val frag = AppPhotoPickerFragment()
            frag.arguments = Bundle().apply {
                putBoolean(ARG_IS_CAMERA, isCamera)
                putInt(ARG_MAX_COUNT, maxCount)
                if (cropBean != null) putSerializable(ARG_CROP_BEAN, cropBean)
            }
            // The callback is set on the instance, not in the arguments bundle.
            frag.onResult = onResult
            // commitNow adds the fragment immediately, so its lifecycle can start and launch the
            // picker before show returns.
            fm.beginTransaction().add(frag, TAG).commitNow()
        }
    }

    /**
     * UCrop calls this to load images. The string overload loads straight into a view. The URI
     * overload decodes a bitmap bounded by maxWidth and maxHeight and reports it through the
     * callback, passing null when the load is cleared or fails.
     */
    class GlideImageEngine : UCropImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context,
            url: Uri,
            maxWidth: Int,
            maxHeight: Int,
            call: UCropImageEngine.OnCallbackListener<Bitmap>?
        ) {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .override(maxWidth, maxHeight)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        call?.onCall(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        call?.onCall(null)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        call?.onCall(null)
                    }
                })
        }
    }
}
