/*
 * Gives an edit text a fixed ratio between width and height, chosen by the look_with and
 * length_percent attributes. Values are read once at construction, and each measure pass keeps the
 * base measurement only until it is replaced.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentEditText : AppCompatEditText {
    // attrs
    private val lookType: LookType
    /**
     * Multiplier for the dependent side; it is not range-checked, so values above 1 make that side
     * longer.
     */
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        val attrArray =
            context.obtainStyledAttributes(R.styleable.PercentEditText)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentEditText_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentEditText_length_percent, 1f)
        // Returns the pooled TypedArray; it must not be read after this call.
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentEditText,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentEditText_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentEditText_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // defaultSize is never assigned in this class, so getSize is always handed 0 here.
        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                // Height 120 at percent 2 yields width 240.
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }

}
