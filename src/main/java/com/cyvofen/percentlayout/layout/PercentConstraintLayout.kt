/*
 * Makes a ConstraintLayout whose measured size ties one side to the other by a percent. The
 * constructors fix lookType and percent from styled attributes, and onMeasure sets the final
 * dimensions after the base pass has run.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentConstraintLayout : ConstraintLayout {
    // attrs
    private val lookType: LookType
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        val attrArray =
            context.obtainStyledAttributes(R.styleable.PercentConstraintLayout)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentConstraintLayout_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentConstraintLayout_length_percent, 1f)
        // The array must be recycled once the values are copied out; it is not read afterwards.
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Zero for both defStyleAttr and defStyleRes means no default style is applied; only the
        // XML attributes and the theme supply values.
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentConstraintLayout,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentConstraintLayout_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentConstraintLayout_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The base pass also measures the children against the incoming specs; they are not
        // measured again for the changed size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                // At width 300 and percent 1.5 the height becomes 450.
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }
}
