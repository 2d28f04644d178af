/*
 * Shows every adapter row as a child laid out left to right, moved left by mScrollX pixels, and
 * scrolls the strip by drag and fling. onMeasure and onLayout call fillChildren so each item gets
 * a child, and onLayout works out mMaxX from the children's widths. Gestures only change mScrollX
 * through scrollToX, which clamps it to 0..mMaxX and asks for a new layout, so positions come only
 * from onLayout. The data observer keeps the invariant that child i shows item i.
 */
package com.lorlelix.selfview2;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its rows out side by side and scrolls sideways. It is meant for short lists (the
 * question numbers of an answer set): every row of the adapter is kept as a child, so
 * getChildAt(i) is always the view of item i.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Pixels the row strip is shifted left, kept within 0..mMaxX.
	 */
	private int mScrollX = 0;
	/**
	 * Set in each onLayout; until the first layout it is 0, so no scroll or fling can move the
	 * strip.
	 */
	private int mMaxX = 0;
	private final Scroller mScroller;
	private final GestureDetector mGesture;

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Rebinding first keeps child i matched to item i; the layout that follows adds any
			// rows beyond the old count.
			rebindChildren();
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			// All row views are dropped, so the next measure creates every row anew from the
			// adapter.
			removeAllViewsInLayout();
			mScrollX = 0;
			requestLayout();
			invalidate();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, mOnGesture);
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// Unregistering stops changes in the old adapter from rebinding this view.
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		// The old children came from the previous adapter, so they are all removed and the scroll
		// starts again at 0.
		removeAllViewsInLayout();
		mScrollX = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Adds the views of the adapter rows that have none yet.
	 */
	private void fillChildren() {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		// Starts at the present child count, so only missing rows are created: with 3 children and
		// a count of 5, only items 3 and 4 get new views.
		for (int i = getChildCount(); i < count; i++) {
			View child = mAdapter.getView(i, null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// preventRequestLayout is true because this runs inside measure or layout, where
			// another layout request is not needed.
			addViewInLayout(child, -1, params, true);
		}
	}

	/**
	 * Binds the present row views again (the adapter gets each one back as convertView) and drops
	 * the ones past the new count, so getChildAt(i) stays the view of item i.
	 */
	private void rebindChildren() {
		if (mAdapter == null) {
			removeAllViewsInLayout();
			return;
		}
		int count = mAdapter.getCount();
		// Trims from the end: 5 children and a new count of 3 removes children 4 and then 3.
		while (getChildCount() > count) {
			removeViewInLayout(getChildAt(getChildCount() - 1));
		}
		for (int i = 0; i < getChildCount(); i++) {
			View old = getChildAt(i);
			View child = mAdapter.getView(i, old, this);
			// The adapter returned a different view, so it takes the old view's index, and the old
			// layout params when it has none of its own.
			if (child != old) {
				removeViewInLayout(old);
				ViewGroup.LayoutParams params = child.getLayoutParams();
				addViewInLayout(child, i, params != null ? params : old.getLayoutParams(), true);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Rows are created before measuring so each one is measured in this pass.
		fillChildren();

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Each row may be as tall as the inner height (the height minus the vertical padding), or
		// any height when the parent sets no limit.
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - getPaddingTop() - getPaddingBottom()), MeasureSpec.AT_MOST);

		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An unspecified width lets each row take its natural width; the strip can be wider
			// than the view.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}

		// Unless the height is exact, it is the tallest row plus padding, capped by an AT_MOST
		// limit: a 40 px row with 4 px padding on top and bottom gives 48, or 30 under a 30 px
		// limit. The width stays what super measured.
		if (heightMode != MeasureSpec.EXACTLY) {
			int height = maxHeight + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		fillChildren();

		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A row that has never been measured (0 by 0) gets measured here, at most as tall as
			// this view.
			if (child.getMeasuredWidth() == 0 && child.getMeasuredHeight() == 0) {
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
			}
			total += child.getMeasuredWidth();
		}

		// The rows can be scrolled as far as the last row's right edge.
		int visibleWidth = right - left - getPaddingLeft() - getPaddingRight();
		// Example: rows 500 px wide in total and 300 px visible give mMaxX 200; a scroll of 250
		// left over from before rows were removed is pulled back to 200.
		mMaxX = Math.max(0, total - visibleWidth);
		if (mScrollX > mMaxX) {
			mScrollX = mMaxX;
		}

		// Rows start at the left padding shifted by the scroll, so at mScrollX 200 the first row
		// begins 200 px to the left of it.
		int x = getPaddingLeft() - mScrollX;
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			child.layout(x, y, x + w, y + child.getMeasuredHeight());
			x += w;
		}
	}

	private void scrollToX(int x) {
		// Clamped to 0..mMaxX, so -10 becomes 0; an unchanged value asks for no layout.
		int next = Math.max(0, Math.min(x, mMaxX));
		if (next != mScrollX) {
			mScrollX = next;
			requestLayout();
		}
	}

	private final Runnable mFlingRunnable = new Runnable() {
		@Override
		public void run() {
			// computeScrollOffset advances the fling; the runnable posts itself each step until
			// the fling ends or onDown stops it.
			if (mScroller.computeScrollOffset()) {
				scrollToX(mScroller.getCurrX());
				post(this);
			}
		}
	};

	/**
	 * The gestures see every touch, also the ones a row's own button consumes, so a tap on a row
	 * is always reported as an item click.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// super runs first so the rows get the event; the result is true if either the rows or the
		// gesture detector used it.
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			// A touch stops a running fling, so the next step of mFlingRunnable finds it finished
			// and stops.
			mScroller.forceFinished(true);
			// Returning true makes dispatchTouchEvent report the down as handled, so this view
			// goes on getting the rest of the gesture.
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// distanceX is the previous x minus the new x, so dragging the finger 15 px left adds
			// 15 to the scroll and shows rows further right.
			scrollToX(mScrollX + (int) distanceX);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The velocity is negated because a finger moving left has negative velocityX but
			// should raise the scroll; the fling is bounded to 0..mMaxX.
			mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
			post(mFlingRunnable);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// The child bounds already include the scroll offset, so the tap's coordinates in
				// this view are compared with them directly.
				if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
						&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
					// The first row under the tap is reported to the OnItemClickListener with its
					// adapter id; a tap on no row returns false.
					performItemClick(child, i, mAdapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
	};
}
