/*
 * Shows an image loaded from a URL with a solid outline traced around its opaque shape. showImage
 * passes the URL to Glide. When the bitmap arrives, a coroutine in the resolved lifecycle scope
 * copies it, runs addStroke on the IO dispatcher and installs the result. The result is kept in
 * the bitmap field so it can be recycled on the next result or when Glide clears the target.
 * addStroke either uses the pixels as they are (webp) or first crops them to a centred circle
 * shrunk to 85%. It widens the canvas when the shape comes closer to an edge than the stroke
 * width, then paints the weak pixels within the stroke radius of a strongly opaque one.
 */
package com.calmedor.weightrecord.ui.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewParent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.calmedor.weightrecord.common.event.CommonEvents
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.eating.share.EatingShareActivity
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class ImageStrokeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Resolved once in init; loadImage falls back to the view-tree owner when this is null.
     */
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The last stroked bitmap shown by this view. It is recycled when a newer one replaces it or
     * when Glide clears the target, so it must not be handed elsewhere.
     */
    private var bitmap: Bitmap? = null

    /**
     * Each new result or clear cancels this job first, so an older, slower job cannot overwrite a
     * newer image.
     */
    private var strokeJob: Job? = null

    private var strokeWidth = 10f
    private var strokeColor = Color.WHITE

    init {
        // The 10f default is always replaced here by 4dp converted to pixels; addStroke truncates
        // it to whole pixels.
        strokeWidth = ViewUtil.dpToPx(4f).toFloat()
        resolveLifecycleOwner()
    }

    /**
     * 查找图片边缘距离（上、下、左、右到第一个非透明像素的距离）
     */
    private fun findOpaqueBounds(pixels: IntArray, width: Int, height: Int, alphaThreshold: Int): Tuple4<Int, Int, Int, Int> {
        // Each distance starts at the full dimension, which is what remains when no pixel passes
        // the threshold; the loops only lower it.
        var topDistance = height
        var bottomDistance = height
        var leftDistance = width
        var rightDistance = width

        // 上边缘：从上往下扫描每一列
        for (x in 0 until width) {
            // Each column contributes the row of its first strong pixel, and the minimum over
            // columns is the gap above the topmost one. For example, a 10x10 image whose only
            // strong pixel is at x=3, y=2 gives top 2, bottom 7, left 3, right 6.
            for (y in 0 until height) {
                if (Color.alpha(pixels[y * width + x]) > alphaThreshold) {
                    topDistance = minOf(topDistance, y)
                    break
                }
            }
        }

        // 下边缘：从下往上扫描每一列
        for (x in 0 until width) {
            for (y in height - 1 downTo 0) {
                if (Color.alpha(pixels[y * width + x]) > alphaThreshold) {
                    // The distance is counted from the last row, so a strong pixel in row height-1
                    // gives 0.
                    bottomDistance = minOf(bottomDistance, height - 1 - y)
                    break
                }
            }
        }

        // 左边缘：从左往右扫描每一行
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (Color.alpha(pixels[y * width + x]) > alphaThreshold) {
                    leftDistance = minOf(leftDistance, x)
                    break
                }
            }
        }

        // 右边缘：从右往左扫描每一行
        for (y in 0 until height) {
            for (x in width - 1 downTo 0) {
                if (Color.alpha(pixels[y * width + x]) > alphaThreshold) {
                    rightDistance = minOf(rightDistance, width - 1 - x)
                    break
                }
            }
        }

        // The order is top, bottom, left, right, which addStroke relies on when destructuring.
        return Tuple4(topDistance, bottomDistance, leftDistance, rightDistance)
    }

    // 辅助数据类：四元组
    private data class Tuple4<T1, T2, T3, T4>(
        val first: T1,
        val second: T2,
        val third: T3,
        val fourth: T4,
    )

    /**
     * 裁剪圆角图片（将方形图片裁剪为圆形，非圆形部分统一为透明）
     */
    private fun cropToCircle(src: Bitmap): Bitmap {
        val width = src.width
        val height = src.height
        // 圆角半径为最小边的一半（完全圆形）
        val radius = minOf(width, height) / 2f

        /**
         * The radius uses the shorter side. For a 200x100 source the circle has radius 50, centred
         * at (100,50), and everything outside it, including both ends, stays transparent.
         */
        val target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)

        // 清空画布为完全透明
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // 创建圆形路径（而不是圆角矩形）
        val path = Path()
        val centerX = width / 2f
        val centerY = height / 2f
        /**
         * Drawing after this clip keeps only the source pixels inside the disc.
         */
        path.addCircle(centerX, centerY, radius, Path.Direction.CW)

        // 裁剪为圆形
        canvas.clipPath(path)

        // 绘制原始图片
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawBitmap(src, 0f, 0f, paint)

        return target
    }

    /**
     * 查找 LifecycleOwner
     */
    private fun findLifecycleOwner(): LifecycleOwner? {
        // This is called from init, so the parent chain is only walked if a parent is already set;
        // otherwise the Context alone decides. A null result leaves loadImage to try the view-tree
        // owner.
        try {
            // 1. 通过 View 的父容器链查找
            var currentView: ViewParent? = parent
            while (currentView != null) {
                if (currentView is LifecycleOwner) {
                    return currentView
                }
                currentView = currentView.parent
            }
        } catch (e: Exception) {
            "查找LifecycleOwner失败: ${e.message}"
        }

        // 2. 通过 Context 查找
        return if (context is LifecycleOwner) {
            context as LifecycleOwner
        } else {
            null
        }

    }

    /**
     * 尝试解析LifecycleOwner
     */
    private fun resolveLifecycleOwner() {
        lifecycleOwner = findLifecycleOwner()
    }

    private fun loadImage(iv: ImageView, url: String) {
        // Glide decodes into a Bitmap and calls this target; the callbacks below replace or
        // release the stroked copy, not Glide's resource.
        Glide.with(context).asBitmap().load(url).into(object : CustomViewTarget<ImageView, Bitmap>(iv) {
            override fun onResourceCleared(placeholder: Drawable?) {
                // Cancelling first keeps a running stroke job from installing its result after the
                // clear.
                strokeJob?.cancel()
                bitmap?.let {
                    if (!it.isRecycled) {
                        it.recycle()
                    }
                    bitmap = null
                }
                iv.setImageDrawable(placeholder)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                strokeJob?.cancel()
                // If neither the stored owner nor the view tree gives a lifecycle, the safe call
                // launches nothing and the view keeps its current image. Otherwise the job is tied
                // to that lifecycle and cancelled with it.
                strokeJob = (lifecycleOwner ?: iv.findViewTreeLifecycleOwner())?.lifecycleScope?.launch {
                    // The stroke works on a copy, so only the copy goes to the IO thread. The
                    // finally recycles it whether addStroke returns, throws or is cancelled.
                    val source = resource.copy(resource.config, false)
                    // 根据URL后缀判断是否为WebP图片
                    val stroked = try {
                        withContext(Dispatchers.IO) {
                            // The .webp suffix picks the path: webp pixels are stroked as they
                            // are, and anything else is cropped to a shrunk circle first.
                            addStroke(source, strokeColor, strokeWidth, url.lowercase(Locale.ROOT).endsWith(".webp"))
                        }
                    } finally {
                        source.recycle()
                    }
                    // The new bitmap is shown before the old one is recycled, so the view never
                    // draws a freed bitmap.
                    val old = bitmap
                    bitmap = stroked
                    iv.setImageBitmap(bitmap)

                    // 替换后回收旧的 bitmap（确保不会累积）
                    old?.let {
                        // addStroke always returns a new bitmap, so the stored one belongs to this
                        // view and is recycled after being replaced.
                        if (it != resource && !it.isRecycled) {
                            it.recycle()
                        }
                    }

                    try {
                        // A RecordUpdateEvent is posted after each new image, but only while the
                        // current activity is EatingShareActivity. Any exception from the lookup
                        // or the post is printed and swallowed.
                        if (UiManager.getInstance().getCurrentActivity() is EatingShareActivity) {
                            EventBus.getDefault().post(CommonEvents.RecordUpdateEvent())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
            }
        })
    }


    /**
     * 给图片添加白色描边（同步实现，支持圆角图片透明描边）
     * @param src 原始图片
     * @param strokeColor 描边颜色
     * @param strokeWidth 描边宽度（像素）
     * @param webp 是否为WebP透明背景
     * @return 带有白色描边的图片
     */
    fun addStroke(src: Bitmap, strokeColor: Int, strokeWidth: Float, webp: Boolean = true): Bitmap {
        val startTime = System.currentTimeMillis()

        // 返回原图的辅助函数
        val returnOriginalBitmap = { src.copy(src.config, true) }

        // strokeWidth is truncated, so any width below 1, such as 0.9, returns an unchanged
        // mutable copy.
        if (strokeWidth.toInt() <= 0) return returnOriginalBitmap()

        val threshold = 230 * 94 / 100 // 阈值 216
        val strokeW = strokeWidth.toInt()

        // 获取原始像素数据和高度和宽度
        var w = src.width
        var h = src.height
        var pixels = IntArray(w * h)

        if (webp) {
            // WebP图片：直接获取像素
            src.getPixels(pixels, 0, w, 0, 0, w, h)
        } else {
            // 非WebP图片：裁剪为圆形并按比例缩小后居中放置

            // 步骤1：图片缩小到85%后居中放置（保持原始宽高）
            val targetW = (w * 0.85f).toInt()
            val targetH = (h * 0.85f).toInt()

            // 裁剪为圆角图片
            val croppedBitmap = cropToCircle(src)

            // 创建目标画布（原始尺寸）
            val centeredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val centeredCanvas = Canvas(centeredBitmap)
            val left = (w - targetW) / 2f
            val top = (h - targetH) / 2f
            val destRect = RectF(left, top, left + targetW, top + targetH)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            centeredCanvas.drawBitmap(croppedBitmap, null, destRect, paint)

            // 步骤2：获取居中后图片的像素
            centeredBitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            // Both temporary bitmaps are recycled once their pixels are read; only the pixel array
            // is used from here on.
            croppedBitmap.recycle()
            centeredBitmap.recycle()
        }

        // 步骤3：检查边缘距离是否小于描边宽度

        // 使用提取的方法查找边缘距离
        val (topDistance, bottomDistance, leftDistance, rightDistance) = findOpaqueBounds(pixels, w, h, threshold)
        "isWebP: $webp 边缘距离: top=$topDistance, bottom=$bottomDistance, left=$leftDistance, right=$rightDistance, strokeWidth=$strokeW"

        // With strokeW 8, the 15px margin above needs no expansion. An image whose opaque area
        // touches a border (distance 0) grows by 16px in each dimension.
        val shouldNeedExpand = topDistance < strokeW || bottomDistance < strokeW || leftDistance < strokeW || rightDistance < strokeW

        if (shouldNeedExpand) {
            // 步骤4：扩展画布（四周各扩展strokeWidth）
            val expandedW = w + strokeW * 2
            val expandedH = h + strokeW * 2
            val expandedPixels = IntArray(expandedW * expandedH) { 0 } // 透明底

            // 将原图复制到扩展画布的中心
            for (y in 0 until h) {
                for (x in 0 until w) {
                    val srcIdx = y * w + x
                    // Source pixel (x,y) lands at (x+strokeW, y+strokeW), leaving a transparent
                    // band strokeW wide on every side for the stroke to fill.
                    val dstIdx = (y + strokeW) * expandedW + (x + strokeW)
                    expandedPixels[dstIdx] = pixels[srcIdx]
                }
            }
            "画布扩展: ${w}x$h -> ${expandedW}x$expandedH"

            // 使用扩展后的像素数据和尺寸
            h = expandedH
            w = expandedW
            pixels = expandedPixels
        } else {
            // 边缘距离都不小于描边宽度，不需要扩展
            pixels = pixels.copyOf()
        }

        // 创建边缘检测数组
        val alphaChannel = IntArray(w * h) { i -> Color.alpha(pixels[i]) }
        // This marks every pixel within strokeW, by Euclidean distance, of some pixel above the
        // threshold. alphaChannel is taken before any recolouring, so the fill pass still sees the
        // original alphas.
        val stroked = BooleanArray(w * h) { false }
        val r2 = strokeW * strokeW

        // 为每个不透明像素的每个方向都画圆弧
        // 遍历整个图片区域
        for (i in 0 until w * h) {
            // Weak and transparent pixels never seed a disc. The cost grows with the number of
            // strong pixels times (2*strokeW+1)^2.
            if (alphaChannel[i] <= threshold) continue

            val startX = i % w
            val startY = i / w

            // The disc's bounding box is clamped to the image, so a strong pixel near a border
            // only marks what lies inside.
            val minX = max(0, startX - strokeW)
            val maxX = min(w - 1, startX + strokeW)
            val minY = max(0, startY - strokeW)
            val maxY = min(h - 1, startY + strokeW)

            // 为这个不透明像素的每个方向都画圆弧
            for (py in minY..maxY) {
                val dy = py - startY
                val dyDist = dy * dy
                val rowOffset = py * w
                for (px in minX..maxX) {
                    val dx = px - startX
                    // Squared distances avoid a square root. With strokeW 2, an offset of (1,1) is
                    // marked (2 <= 4) but (2,1) is not (5 > 4).
                    if (dx * dx + dyDist <= r2) {
                        stroked[rowOffset + px] = true
                    }
                }
            }
        }

        // 填充描边颜色
        for (i in pixels.indices) {
            // Strong pixels keep their colour and any other marked pixel becomes strokeColor.
            // Unmarked weak pixels become fully transparent, so faint fringes outside the stroke
            // are dropped.
            pixels[i] = when {
                alphaChannel[i] > threshold -> pixels[i]
                alphaChannel[i] > 0 && stroked[i] -> strokeColor
                alphaChannel[i] == 0 && stroked[i] -> strokeColor
                else -> Color.TRANSPARENT
            }
        }

        // 创建新的Bitmap
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)

        val endTime = System.currentTimeMillis()
        "耗时：${endTime - startTime}ms"

        return result

    }

    fun showImage(url: String) {
        // Empty URLs are ignored and the current image stays; otherwise this view itself is the
        // Glide target.
        if (url.isEmpty()) return
        loadImage(this, url)
    }
}
