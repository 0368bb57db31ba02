/*
 * Sizes an image view from a single measured side and a percent. The percent and side are read
 * from attributes at construction, and onMeasure derives the other side after the base class has
 * measured.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentImageView : AppCompatImageView {
    // attrs
    private val lookType: LookType
    /**
     * Defaults to 1f, so an image view with no length_percent is square.
     */
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        val attrArray =
            context.obtainStyledAttributes(R.styleable.PercentImageView)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentImageView_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentImageView_length_percent, 1f)
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Reads both values from the XML attributes, resolved against the theme, with no default
        // style.
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentImageView,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentImageView_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentImageView_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The base measurement, including any size taken from the drawable, is discarded by the
        // setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Whatever getSize returns for the width is kept unchanged in the WIDTH branch.
        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                // Height 200 at percent 0.75 gives width 150.
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }
}
