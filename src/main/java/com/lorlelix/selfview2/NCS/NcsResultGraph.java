/*
 * Draws a five-state horizontal bar with a downward arrow marking a percentage. The bottom two
 * thirds hold five colored segments: the first is rounded on the left, the last is rounded on the
 * right, and each has a centered label from string resources. The top third holds the marker,
 * which setPerscent moves by storing the value and forcing a redraw. getStateBox and the label and
 * marker math all rely on maxX and maxY, which are set only in onMeasure, so nothing sensible is
 * drawn before a measure pass.
 */
package com.lorlelix.selfview2.NCS;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lorlelix.selfview2.R;

public class NcsResultGraph extends View {

	private Paint m_Paint = new Paint();
	/**
	 * Raw value from setPerscent; onDraw shifts and clamps it before use, so any int is accepted.
	 */
	private int m_iPercent = 0;
	/**
	 * View width and height from the last measure pass; both stay 0 under an UNSPECIFIED spec, and
	 * then every shape collapses to zero size.
	 */
	private int maxX = 0;
	private int maxY = 0;
	private Context m_Context = null;

	public NcsResultGraph(Context context) {
		super(context);
		m_Context = context;
	}

	public NcsResultGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_Context = context;
	}

	public NcsResultGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		m_Context = context;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		m_Paint.setAntiAlias(true);

		// Must be reset on each draw because the marker code at the end leaves the shared Paint in
		// STROKE mode.
		m_Paint.setStyle(Style.FILL);
		m_Paint.setColor(Color.RED);
		RectF rectBox = getStateBox(0);
		RectF rectCurve = new RectF();
		rectCurve.right = rectBox.left;
		rectCurve.left = 0;
		rectCurve.top = rectBox.top;
		rectCurve.bottom = rectBox.bottom;

		// Draws the left half of an oval whose box runs from 0 to stepX/2. With maxX 500 and stepX
		// 100, the visible curve covers x 0..25.
		canvas.drawArc(rectCurve, 90,180, true, m_Paint);

		// Fills from the curve's center to box 0's right edge plus stepX/4 (x 25..125 for stepX
		// 100); the overlap past 100 is painted over by the orange box drawn next.
		rectCurve.left = (rectCurve.right/2);
		rectCurve.right = rectCurve.left + rectBox.right;
		canvas.drawRect(rectCurve, m_Paint);

		m_Paint.setColor(0xFFFF9C00);
		rectBox = getStateBox(1);
		canvas.drawRect(rectBox, m_Paint);

		m_Paint.setColor(0xFF74FF43);
		rectBox = getStateBox(2);
		canvas.drawRect(rectBox, m_Paint);

		m_Paint.setColor(0xFF00A8FF);
		rectBox = getStateBox(3);
		canvas.drawRect(rectBox, m_Paint);

		m_Paint.setColor(0xFF005AFF);
		rectBox = getStateBox(4);
		// Places a box of box 4's width just right of it (x 450..500 for stepX 100), whose right
		// half is the rounded end.
		rectCurve.left = rectBox.right;
		rectCurve.right = rectCurve.left + (rectBox.right - rectBox.left);
		rectCurve.top = rectBox.top;
		rectCurve.bottom = rectBox.bottom;
		canvas.drawArc(rectCurve, -90, 180, true, m_Paint);

		rectCurve.left = rectBox.left;
		// Extends the rectangle from 400 to 476 for stepX 100, one pixel past the arc's center at
		// 475, so no gap shows between them.
		rectCurve.right = rectBox.left + (rectBox.right - rectBox.left) + (rectBox.right - rectBox.left) / 2 + 1;
		canvas.drawRect(rectCurve, m_Paint);

        m_Paint.setTypeface(Typeface.create((String)null, Typeface.NORMAL));
		m_Paint.setAntiAlias(true);
		m_Paint.setTextSize(32);
		m_Paint.setColor(0xFF000000);

	    String[] szStr = {
	    	m_Context.getString(R.string.ncs_select_result_state1),
	    	m_Context.getString(R.string.ncs_select_result_state2),
	    	m_Context.getString(R.string.ncs_select_result_state3),
	    	m_Context.getString(R.string.ncs_select_result_state4),
	    	m_Context.getString(R.string.ncs_select_result_state5)
	    };

	    float stepX = (float)maxX/5;
		float stepY = maxY - maxY/3.0F;
		// Works out to two thirds of maxY, the vertical middle of the bars (200 when maxY is 300).
		float textY = maxY - stepY + stepY/2;

		for (int i=0;i<5;i++) {
	        Rect rectBounds = new Rect();
	        m_Paint.getTextBounds(szStr[i], 0, szStr[i].length(), rectBounds);

	        int height = rectBounds.height();
	        int width = rectBounds.width();
	        // Each label is centered in its fifth of the width; adding half the text height to the
	        // baseline roughly centers it vertically.
	        canvas.drawText(szStr[i], i*stepX + stepX/2 - width/2.0F, height/2.0F + textY, m_Paint);
		}

		m_Paint.setStyle(Style.STROKE);
		m_Paint.setStrokeWidth(2);

		// The value is shifted down by 10 and kept within 3..97. Example: 60 gives 50, so the
		// marker sits at x 250 of 500; 0 gives -10, which is clamped to 3, so the marker sits at x
		// 15.
		float temp = (float)m_iPercent - 10;
		if(temp < 3) temp = 3;
    	if(temp > 97) temp = 97;

    	float curPos = ((float)maxX * temp) / 100;
		// One pixel below the top third, so the tip touches the top of the bars.
		float lineY =  maxY/3.0F + 1;
		canvas.drawLine(curPos, 0, curPos, lineY, m_Paint);

		// arrow head at the bottom of the marker line
		float arrowY = lineY - 10;
		canvas.drawLine(curPos, lineY, curPos - 10, arrowY, m_Paint);
		canvas.drawLine(curPos, lineY, curPos + 10, arrowY, m_Paint);
	}

	public void setPerscent(int perscent) {
		this.m_iPercent = perscent;
		// Forces onDraw to run again with the new value; no relayout is requested, since the size
		// does not depend on it.
		invalidate();
	}

	/**
	 * Boxes span y from maxY/3 to maxY. Box 0 covers stepX/2..stepX, boxes 1 to 3 each cover a
	 * full fifth, and box 4 covers only 4·stepX..4.5·stepX, leaving room for onDraw's rounded
	 * ends.
	 */
	private RectF getStateBox(int pos) {
		float stepX = (float)maxX/5;
		float stepY = maxY - maxY/3.0F;
		RectF rectBox = new RectF();

		if(pos == 0) {
			rectBox.left = stepX/2;
			rectBox.right = rectBox.left + rectBox.left;
		} else if(pos == 4) {
			rectBox.left = (stepX*pos);
			rectBox.right = rectBox.left + stepX/2;
		} else {
			rectBox.left = (stepX*pos);
			rectBox.right = rectBox.left + stepX;
		}

		rectBox.top = maxY-stepY;
		rectBox.bottom = rectBox.top + stepY;

		return rectBox;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width=measureWidth(widthMeasureSpec);
		int height=measureHight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Takes the given size for EXACTLY and AT_MOST, and 0 otherwise; the result is also cached in
	 * maxY for drawing.
	 */
	private int measureHight(int measureSpec) {
		int result = 0;
		int specMode=View.MeasureSpec.getMode(measureSpec);
		int specSize=View.MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		}
		maxY = result;
		return result;
	}


	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode=View.MeasureSpec.getMode(measureSpec);
		int specSize=View.MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = specSize;
		}
		maxX = result;
		return result;
	}
}
