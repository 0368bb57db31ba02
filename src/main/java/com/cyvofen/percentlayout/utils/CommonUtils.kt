/*
 * Turns a measure spec into a size for PercentView's measurement.
 */
package com.cyvofen.percentlayout.utils

import android.view.View.MeasureSpec

class CommonUtils {
    companion object {
        // Uses the measure spec's size unless the mode is UNSPECIFIED
        fun getSize(defaultSize:Int, measureSpec:Int): Int {
            var mySize = defaultSize
            val mode = MeasureSpec.getMode(measureSpec)
            val size = MeasureSpec.getSize(measureSpec)

            when (mode) {
                // Wrap-content (AT_MOST) takes the whole maximum, so AT_MOST 300 yields 300, the
                // same as EXACTLY 300.
                MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> mySize = size
                MeasureSpec.UNSPECIFIED -> {}
                else -> {}
            }
            // For UNSPECIFIED, defaultSize comes back unchanged.
            return mySize
        }
    }
}
