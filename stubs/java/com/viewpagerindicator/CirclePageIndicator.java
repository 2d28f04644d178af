// Stand-in for ViewPagerIndicator's CirclePageIndicator (served only as an apklib for the old support library).
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles, one per page of the ViewPager, with the current page filled. With snap on,
 * the filled circle moves only when a page is selected; otherwise it follows the scroll.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    private final float mRadius;
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager mViewPager;
    private boolean mSnap;
    private int mCurrentPage;
    private int mSnapPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, which reads radius, colors, stroke and snap from styled attributes,
        // this stub ignores attrs and fixes a 3dp radius, half-transparent white pages and no
        // stroke.
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0x80FFFFFF);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.WHITE);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // The library throws IllegalStateException for a pager without an adapter; this stub
        // accepts it.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mSnapPage = mViewPager.getCurrentItem();
        mPageOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float step = mRadius * 4;
        float rowWidth = (count - 1) * step;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, y, mRadius, mPaintPage);
        }
        float fillX = mSnap ? mSnapPage * step : (mCurrentPage + mPageOffset) * step;
        canvas.drawCircle(startX + fillX, y, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
                + Math.max(0, count - 1) * 2 * mRadius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library moves the fill here only when snapping or idle; this stub always does.
        mSnapPage = position;
        mCurrentPage = position;
        mPageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
