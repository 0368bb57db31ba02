/*
 * Sizes a text view so its two sides keep a ratio read from attributes. Both constructors capture
 * the side and percent once, and onMeasure replaces the base class's text-based measurement with
 * the ratio-derived size.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentTextView : AppCompatTextView {
    // attrs
    private val lookType: LookType
    /**
     * On every use the product is cut to an Int by toInt and never rounded.
     */
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        val attrArray =
            context.obtainStyledAttributes(R.styleable.PercentTextView)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentTextView_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentTextView_length_percent, 1f)
        // The array is recycled right after reading, so no attribute is looked up later.
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentTextView,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentTextView_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentTextView_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Called first so the base pass completes; its result is then replaced by
        // setMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                // Height 90 at percent 3 gives width 270.
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }
}
