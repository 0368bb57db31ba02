/*
 * Constrains a GridLayout to a width-to-height ratio. Construction stores the side to follow and
 * the percent. onMeasure lets GridLayout measure its cells and then overwrites its own measured
 * size from the chosen side.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentGridLayout : GridLayout {
    // attrs
    private val lookType: LookType
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        // Context.obtainStyledAttributes without an AttributeSet reads only the theme, so code
        // construction falls back to WIDTH and 1f unless the theme sets them.
        val attrArray =
            context.obtainStyledAttributes(R.styleable.PercentGridLayout)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentGridLayout_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentGridLayout_length_percent, 1f)
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentGridLayout,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentGridLayout_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentGridLayout_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                // Percent 0 collapses the height to 0, and toInt drops any fraction, so 250 at
                // 0.25 gives 62.
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }
}
