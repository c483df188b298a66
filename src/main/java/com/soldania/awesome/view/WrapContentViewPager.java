/*
 * Makes the pager as tall as its current page. onMeasure first measures as a plain ViewPager. It
 * then asks an ObjectAtPositionInterface adapter for the current item's View, measures that view
 * at the pager's inner width with free height, and measures the pager again at that height plus
 * vertical padding. A page change requests layout, so the height follows the newly selected page.
 */
package com.soldania.awesome.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager whose height follows its current page. This needs an adapter that implements
 * ObjectAtPositionInterface and returns the page's View; otherwise it measures like a ViewPager.
 */
public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context) {
        super(context);
        init();
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Without this listener the height would stay at the old page's until some other layout pass
     * ran onMeasure again.
     */
    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This pass sets getMeasuredWidth, which is used below, and it is the final size whenever
        // no page View is found.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View child = null;
        if (getAdapter() instanceof ObjectAtPositionInterface) {
            Object object = ((ObjectAtPositionInterface) getAdapter()).getObjectAtPosition(getCurrentItem());
            if (object instanceof View) {
                child = (View) object;
            }
        }
        // child is null if the adapter lacks the interface, the page is not instantiated yet, or
        // its object is not a View.
        if (child == null) {
            return;
        }
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Example: a measured width of 1080 with 16 px padding on each side gives the page an
        // exact width of 1048. UNSPECIFIED lets the page report its natural height.
        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Example: a 600 px page with 8 px top and bottom padding gives 616, which is then forced
        // with EXACTLY.
        int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
