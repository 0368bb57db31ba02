/*
 * Checks that each percent widget takes one side from its measure spec and sets the other side to
 * that length times the percent, dropping any fraction. Every test builds a widget from a made-up
 * attribute set, measures it through the shared helper and compares the width and height it
 * reports.
 */
package com.cyvofen.percentlayout

import android.util.AttributeSet
import android.view.View
import android.view.View.MeasureSpec
import com.cyvofen.percentlayout.layout.PercentButton
import com.cyvofen.percentlayout.layout.PercentConstraintLayout
import com.cyvofen.percentlayout.layout.PercentEditText
import com.cyvofen.percentlayout.layout.PercentGridLayout
import com.cyvofen.percentlayout.layout.PercentImageView
import com.cyvofen.percentlayout.layout.PercentLinearLayout
import com.cyvofen.percentlayout.layout.PercentRelativeLayout
import com.cyvofen.percentlayout.layout.PercentTextView
import com.cyvofen.percentlayout.layout.PercentView
import com.cyvofen.percentlayout.type.LookType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PercentWidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    // The AttributeSet a layout inflater hands the two-argument constructors.
    private fun attrs(lookWith: String, percent: String): AttributeSet =
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.look_with, lookWith)
            .addAttribute(R.attr.length_percent, percent)
            .build()

    /**
     * Applies the same mode to both axes and returns [width, height], the order every expected
     * list uses.
     */
    private fun measure(view: View, width: Int, height: Int, mode: Int = MeasureSpec.EXACTLY): List<Int> {
        view.measure(MeasureSpec.makeMeasureSpec(width, mode), MeasureSpec.makeMeasureSpec(height, mode))
        return listOf(view.measuredWidth, view.measuredHeight)
    }

    @Test
    fun percentViewLeadsByHeight() {
        // Height 200 leads, so the width is 200 × 0.5 = 100, and the 300 width spec plays no part.
        assertEquals(listOf(100, 200), measure(PercentView(context, attrs("height", "0.5")), 300, 200))
    }

    @Test
    fun percentButtonLeadsByWidthAndTruncates() {
        // Width 199 leads; 199 × 0.5 = 99.5 is truncated to 99, not rounded to 100.
        assertEquals(listOf(199, 99), measure(PercentButton(context, attrs("width", "0.5")), 199, 500))
    }

    @Test
    fun percentEditTextLeadsByHeight() {
        assertEquals(listOf(300, 200), measure(PercentEditText(context, attrs("height", "1.5")), 500, 200))
    }

    @Test
    fun percentTextViewTakesTheWholeAtMostBound() {
        // Under AT_MOST the whole bound of 100 is taken as the width, so the height is 100 × 2 =
        // 200 and the 1000 height bound is ignored.
        assertEquals(listOf(100, 200), measure(PercentTextView(context, attrs("width", "2")), 100, 1000, MeasureSpec.AT_MOST))
    }

    @Test
    fun percentImageViewLeadsByHeight() {
        assertEquals(listOf(100, 400), measure(PercentImageView(context, attrs("height", "0.25")), 300, 400))
    }

    @Test
    fun percentLinearLayoutLeadsByWidth() {
        // The derived height of 400 × 0.75 = 300 is kept even though the exact height spec is only
        // 100, so the derived side is not clamped to its spec.
        assertEquals(listOf(400, 300), measure(PercentLinearLayout(context, attrs("width", "0.75")), 400, 100))
    }

    @Test
    fun percentRelativeLayoutLeadsByHeight() {
        assertEquals(listOf(150, 300), measure(PercentRelativeLayout(context, attrs("height", "0.5")), 600, 300))
    }

    @Test
    fun percentGridLayoutLeadsByWidth() {
        assertEquals(listOf(200, 400), measure(PercentGridLayout(context, attrs("width", "2")), 200, 100))
    }

    @Test
    fun percentConstraintLayoutLeadsByHeight() {
        assertEquals(listOf(200, 100), measure(PercentConstraintLayout(context, attrs("height", "2")), 50, 100))
    }

    @Test
    fun widgetMadeInCodeIsSquare() {
        // With no attribute set the 300 width leads and the height also becomes 300, so the
        // defaults behave as width at a percent of 1.
        assertEquals(listOf(300, 300), measure(PercentConstraintLayout(context), 300, 200))
    }

    @Test
    fun leadingSideMeasuredUnspecifiedComesOutZero() {
        // Even though 300 and 200 are passed as sizes, an UNSPECIFIED spec gives zero for the
        // leading side and therefore for the derived one.
        assertEquals(listOf(0, 0), measure(PercentView(context, attrs("width", "0.5")), 300, 200, MeasureSpec.UNSPECIFIED))
    }

    @Test
    fun unknownLookCodeIsWidth() {
        // An unrecognised code such as 7 falls back to WIDTH.
        assertEquals(LookType.WIDTH, LookType.toLookType(7))
    }
}
