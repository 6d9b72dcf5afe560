/*
 * Draws a camera-scanner overlay: a transparent window cut into the view, four corner brackets
 * around it, and a horizontal line that sweeps up and down inside it. The constructor reads sizes
 * and colours from XML attributes, falling back to resource defaults. onSizeChanged then centres
 * the window and builds the corner paths. onDraw paints the corners, clears the window, steps the
 * line and calls invalidate so drawing repeats every frame; it needs onSizeChanged to have run
 * first, since rect is only set there.
 */
package com.ixtevo.android.controlers.home.qrScan.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ixtevo.android.R

class ScannerOverlay : ViewGroup {
    private var rectLeft = 0f
    private var rectTop = 0f
    private var rectRight = 0f
    private var rectBottom = 0f
    private var lineY = 0f
    /**
     * True while each frame decreases lineY, moving the line upward.
     */
    private var movingDown = false
    lateinit var line: Paint
    lateinit var rect: RectF

    private var leftCornerEndX = 0f
    private var rightCornerStartX = 0f
    private var topCornerEndY = 0f
    private var bottomCornerStartY = 0f

    private val topLeftPath = Path()
    private val topRightPath = Path()
    private val bottomLeftPath = Path()
    private val bottomRightPath = Path()

    private var rectWidth: Int = 0
    private var rectHeight: Int = 0
    private var lineColor: Int = 0
    private var lineWidth: Int = 0
    private var lineStep: Int = 0

    private lateinit var eraser: Paint
    private lateinit var cornerLinePaint: Paint

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val theme = context.theme
        val styleable = theme.obtainStyledAttributes(attrs, R.styleable.ScannerOverlay, 0, 0)
        // Window width and height are read as dp and converted to pixels; line width and step stay
        // raw pixel values.
        rectWidth = dpToPx(styleable.getInteger(4, resources.getInteger(R.integer.scanner_rect_width)))
        rectHeight = dpToPx(styleable.getInteger(3, resources.getInteger(R.integer.scanner_rect_height)))
        lineColor = styleable.getColor(0, ContextCompat.getColor(context, R.color.scanner_line))
        lineWidth = styleable.getInteger(2, resources.getInteger(R.integer.line_width))
        lineStep = styleable.getInteger(1, resources.getInteger(R.integer.line_width))

        eraser = Paint().apply {
            isAntiAlias = true
        }
        eraser.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        line = Paint()
        line.color = lineColor
        line.strokeWidth = lineWidth.toFloat()

        cornerLinePaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.my_family_color)
            strokeWidth = dpToPx(4).toFloat()
            style = Paint.Style.STROKE
        }

        // A hardware layer gives the CLEAR-mode eraser this view's own buffer to erase, so the
        // window becomes a transparent hole in the overlay.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // A ViewGroup skips onDraw unless told otherwise.
        setWillNotDraw(false)

    }

    fun dpToPx(dp: Int): Int {
        // Scales by horizontal dpi over 160 rather than by density; for example, xdpi 320 turns 30
        // dp into 60 px.
        return Math.round(resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * dp)
    }

    /**
     * Always 0, so the cleared window has square corners.
     */
    val cornerRadius: Float
        get() = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制拐角线
        canvas.drawPath(topLeftPath, cornerLinePaint)
        canvas.drawPath(topRightPath, cornerLinePaint)
        canvas.drawPath(bottomLeftPath, cornerLinePaint)
        canvas.drawPath(bottomRightPath, cornerLinePaint)

        // 绘制扫描框
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, eraser)
        // With rectTop 100, rectHeight 50 and lineStep 10, the line is drawn at 110, 120 … 160,
        // then 150 … 110, then back up. The turn back upward needs lineY to equal rectTop +
        // lineStep exactly.
        if (lineY >= rectTop + rectHeight + lineStep) {
            movingDown = true
        } else if (lineY == rectTop + lineStep) {
            movingDown = false
        }
        if (movingDown) {
            lineY -= lineStep
        } else {
            lineY += lineStep
        }

        // 绘制水平线
        canvas.drawLine(rectLeft, lineY, rectLeft + rectWidth, lineY, line)

        // Requesting another draw from inside onDraw keeps the line moving for as long as the view
        // is drawn.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        // Integer division centres the window; for example, width 1080 and rectWidth 600 give
        // rectLeft 240.
        rectLeft = ((width - rectWidth) / 2).toFloat()
        rectTop = ((height - rectHeight) / 2).toFloat()
        rectRight = rectLeft + rectWidth
        rectBottom = rectTop + rectHeight
        // The sweep restarts from the top edge whenever the size changes.
        lineY = rectTop

        rect = RectF(rectLeft, rectTop, rectRight, rectBottom)

        // 初始化拐角线坐标
        val cornerLineLength = dpToPx(30).toFloat() // 每个角的线条长度
        // Each bracket runs cornerLineLength along both edges that meet at its corner; these four
        // values mark where the brackets stop.
        leftCornerEndX = rectLeft + cornerLineLength
        rightCornerStartX = rectRight - cornerLineLength
        topCornerEndY = rectTop + cornerLineLength
        bottomCornerStartY = rectBottom - cornerLineLength

        // 设置拐角线路径
        // 左上角
        topLeftPath.moveTo(rectLeft, topCornerEndY)
        topLeftPath.lineTo(rectLeft, rectTop)
        topLeftPath.lineTo(leftCornerEndX, rectTop)

        // 右上角
        topRightPath.moveTo(rightCornerStartX, rectTop)
        topRightPath.lineTo(rectRight, rectTop)
        topRightPath.lineTo(rectRight, topCornerEndY)

        // 左下角
        bottomLeftPath.moveTo(rectLeft, bottomCornerStartY)
        bottomLeftPath.lineTo(rectLeft, rectBottom)
        bottomLeftPath.lineTo(leftCornerEndX, rectBottom)

        // 右下角
        bottomRightPath.moveTo(rightCornerStartX, rectBottom)
        bottomRightPath.lineTo(rectRight, rectBottom)
        bottomRightPath.lineTo(rectRight, bottomCornerStartY)

        super.onSizeChanged(width, height, oldWidth, oldHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // no children to lay out
    }
}
