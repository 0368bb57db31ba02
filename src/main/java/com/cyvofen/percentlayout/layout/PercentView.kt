/*
 * A View that sizes itself from one axis. It takes the measured size of the chosen axis, width or
 * height, and sets the other axis to that size times a ratio. Both constructors read the same two
 * attributes, look_with and length_percent, which default to width and 1.0 and so give a square.
 */
package com.cyvofen.percentlayout.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cyvofen.percentlayout.R
import com.cyvofen.percentlayout.type.LookType
import com.cyvofen.percentlayout.utils.CommonUtils

class PercentView : View {
    private val lookType : LookType
    private val percent : Float
    /**
     * Never changed from 0, so an unspecified measure spec gives a size of 0.
     */
    private var defaultSize: Int = 0

    constructor(context: Context) : super(context) {
        val array = context.obtainStyledAttributes(R.styleable.PercentView).apply {
            lookType = LookType.toLookType(this.getInt(
                R.styleable.PercentView_look_with,
                LookType.WIDTH.code
            ))

            percent = getFloat(
                R.styleable.PercentView_length_percent,
                1.0f
            )
        }
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.PercentView, 0, 0).apply {
                lookType = LookType.toLookType(
                    this.getInt(
                        R.styleable.PercentView_look_with,
                        LookType.WIDTH.code
                    )
                )

                percent = getFloat(
                    R.styleable.PercentView_length_percent,
                    1.0f
                )
            }
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec : Int, heightMeasureSpec : Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = CommonUtils.getSize(defaultSize , widthMeasureSpec)
        val height = CommonUtils.getSize(defaultSize , heightMeasureSpec)

        when(lookType) {
            LookType.WIDTH -> {
                // Height follows width. A width of 200 with percent 0.5 measures 200 by 100, and
                // toInt drops any fraction.
                setMeasuredDimension(width, (width * percent).toInt())
            }
            LookType.HEIGHT -> {
                // Width follows height. A height of 300 with percent 2.0 gives a width of 600.
                setMeasuredDimension((height * percent).toInt(), height)
            }
        }
    }
}
