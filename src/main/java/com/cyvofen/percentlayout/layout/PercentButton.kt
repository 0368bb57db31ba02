/*
 * Sizes a button so that one side is the measured length of the other times a percent. Each
 * constructor reads that percent and a look_with choice into final fields and recycles the
 * attribute array. onMeasure then lets the base class measure and replaces the result with the
 * derived pair.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentButton : AppCompatButton {
    // attrs
    private val lookType: LookType
    private val percent: Float

    // default
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        // With no AttributeSet only the theme is searched, so the values come from it or from the
        // defaults: WIDTH and 1f, which yields a square.
        val attrArray = context.obtainStyledAttributes(R.styleable.PercentButton)
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentButton_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentButton_length_percent, 1f)
        attrArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PercentButton,
            0, // 0 default
            0,  // 0 default
        )
        this.lookType =
            LookType.toLookType(attrArray.getInt(R.styleable.PercentButton_look_with, LookType.WIDTH.code))
        this.percent = attrArray.getFloat(R.styleable.PercentButton_length_percent, 1f)
        attrArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs first so the base class measures normally; setMeasuredDimension below overrides the
        // size it stored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthSize: Int = CommonUtils.getSize(defaultSize, widthMeasureSpec)
        val heightSize: Int = CommonUtils.getSize(defaultSize, heightMeasureSpec)

        when (lookType) {
            LookType.WIDTH -> {
                // Width 401 at percent 0.5 gives 200.5, which toInt truncates to 200.
                setMeasuredDimension(widthSize, (widthSize * percent).toInt())
            }

            LookType.HEIGHT -> {
                setMeasuredDimension((heightSize * percent).toInt(), heightSize)
            }
        }
    }

}
