/*
 * Lays out visible children in a grid whose column count follows from the widest child, the
 * available width, the column gap and a maxColumns cap. onMeasure gives every visible child one
 * uniform cell and sets the height to fit the rows. It stores rowHeight and realColumns for
 * onLayout, which must run after it. Hidden children take no cell, so the grid closes up around
 * them.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.qingli.roomLive.R

/**
 * 自动wrap_content的GridView
 */
class AutoWrapGridView : ViewGroup {
    /**
     * rowHeight, realColumns and maxRows are written by onMeasure and read by onLayout.
     */
    private var rowHeight = 0
    private var realColumns = 0
    private var maxRows = 0
    private var maxColumnWidth = 0
    private var maxColumns = 5

    //行间隔--列间隔
    private var rowGap = 0
    private var columnGap = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // When the attributes are read, maxColumns falls back to 4, not the field's 5.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.AutoWrapGridView)
        if (arr != null) {
            maxColumns = arr.getInteger(R.styleable.AutoWrapGridView_agvMaxColumns, 4)
            rowGap = arr.getDimensionPixelSize(R.styleable.AutoWrapGridView_agvRowGap, 0)
            columnGap = arr.getDimensionPixelSize(R.styleable.AutoWrapGridView_agvColumnGap, 0)
            arr.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first so measuredWidth is set before availableParentWidth reads it.
        // With no children, that size is kept unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 0) {
            return
        }
        var maxHeight = 0
        var maxWidth = 0
        var visibleViewCount = 0
        // The first pass measures visible children against the parent's specs to find the largest
        // width and height. The tallest becomes every row's height.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == VISIBLE) {
                visibleViewCount++
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                maxWidth = maxWidth.coerceAtLeast(child.measuredWidth)
                maxHeight = maxHeight.coerceAtLeast(child.measuredHeight)
            }
        }
        rowHeight = maxHeight
        //根据最大item的宽度和设定的宽度控制列数
        var usedWidth = columnGap
        realColumns = 0
        // Counts how many widest-child columns plus gaps fit, overshooting by one before the
        // decrement. With width 300, gap 10 and widest 60, usedWidth goes 10, 80, 150, 220, 290,
        // 360, so realColumns reaches 5 and drops to 4, since 4 columns need 50 for gaps plus 240.
        // The <= maxColumns check stops the count at maxColumns + 1, so the result never exceeds
        // maxColumns.
        while (usedWidth < availableParentWidth && realColumns <= maxColumns) {
            usedWidth += columnGap + maxWidth
            realColumns++
        }
        realColumns--
        // keep at least one column when no item fits the available width
        if (realColumns < 1) {
            realColumns = 1
        }
        // Leftover width is spread over the columns: (300 - 5 * 10) / 4 = 62 pixels per cell in
        // the example above.
        maxColumnWidth = (availableParentWidth - (realColumns + 1) * columnGap) / realColumns
        val cellWidthSpec = MeasureSpec.makeMeasureSpec(maxColumnWidth, MeasureSpec.EXACTLY)
        val cellHeightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
        // The second pass forces each visible child to exactly one cell, whatever its own measured
        // size.
        for (i in 0 until childCount) {
            if (getChildAt(i).visibility == VISIBLE) {
                getChildAt(i).measure(cellWidthSpec, cellHeightSpec)
            }
        }
        // Rows are the visible count divided by the columns, rounded up: 7 items in 4 columns give
        // 2 rows, so the height is 2 rows plus 3 row gaps plus vertical padding. With no visible
        // child the height is one row gap plus padding. The width stays what super chose.
        maxRows = if (visibleViewCount % realColumns == 0)
            visibleViewCount / realColumns
        else
            visibleViewCount / realColumns + 1
        setMeasuredDimension(measuredWidth, maxRows * rowHeight + (maxRows + 1) * rowGap + paddingTop + paddingBottom)
    }

    /**
     * This is the width inside the horizontal padding, taken from the size super.onMeasure already
     * set.
     */
    private val availableParentWidth: Int
        get() = measuredWidth - paddingLeft - paddingRight

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var currentLeft = 0
        var currentTop: Int
        var currentRight = 0
        var row: Int
        var column: Int
        var childView: View?
        var cardWidth = 0
        var visibleIndex = 0
        // Children are placed by their index among visible ones only, so row and column skip
        // hidden views. Each row restarts at the left padding plus one gap, and each cell starts
        // one gap after the previous one.
        for (i in 0 until childCount) {
            childView = getChildAt(i)
            if (childView.visibility != VISIBLE) {
                continue
            }
            row = visibleIndex / realColumns
            column = visibleIndex % realColumns
            if (column == 0) {
                currentLeft = paddingLeft + columnGap
            }
            currentTop = row * rowHeight + (row + 1) * rowGap + paddingTop
            cardWidth = childView.measuredWidth
            currentRight = currentLeft + cardWidth
            childView.layout(currentLeft, currentTop, currentRight, currentTop + rowHeight)
            currentLeft = currentRight + columnGap
            visibleIndex++
        }
    }

    /**
     * Children declared in XML get MarginLayoutParams built from their attributes.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams? {
        return MarginLayoutParams(context, attrs)
    }

}
