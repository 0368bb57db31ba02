/*
 * Keeps a RelativeLayout at a set ratio of width to height. Its attributes pick which measured
 * side leads and by what factor the other follows. onMeasure applies this after RelativeLayout has
 * measured itself and its children.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentRelativeLayout : RelativeLayout {
    // attrs
    private val lookType: LookType
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        val attrArray =
            context.obtainStyledAttributes(R.styleable.PercentRelativeLayout)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentRelativeLayout_look_with, LookType.WIDTH.code))
        // A missing length_percent reads as 1f, so both sides end up equal.
        this.percent = attrArray.getFloat(R.styleable.PercentRelativeLayout_length_percent, 1f)
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Theme-based lookup of the XML attributes; the two zeros skip any default style attribute
        // or resource.
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentRelativeLayout,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentRelativeLayout_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentRelativeLayout_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        // Both sizes are computed each pass, though the chosen branch uses only one of them.
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                // Width 500 at percent 0.6 gives height 300.
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }
}
