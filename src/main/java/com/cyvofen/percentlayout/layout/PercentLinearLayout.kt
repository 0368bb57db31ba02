/*
 * Locks a LinearLayout to a ratio between its sides. Constructors store the look_with side and the
 * length_percent factor. Each measure pass runs the linear layout's own measuring first and then
 * replaces its measured size.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentLinearLayout : LinearLayout {
    // attrs
    private val lookType: LookType
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        // Without an AttributeSet the theme alone supplies the attributes, so the defaults apply
        // unless it sets them.
        val attrArray =
            context.obtainStyledAttributes(R.styleable.PercentLinearLayout)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentLinearLayout_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentLinearLayout_length_percent, 1f)
        // TypedArray instances are pooled; recycling returns this one after both fields are
        // filled.
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentLinearLayout,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentLinearLayout_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentLinearLayout_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children keep the sizes this pass gives them for the original specs, since nothing
        // measures them again after the override.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                // Width 360 at percent 0.5 gives height 180.
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                // Height 300 at percent 0.5 gives width 150.
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }
}
