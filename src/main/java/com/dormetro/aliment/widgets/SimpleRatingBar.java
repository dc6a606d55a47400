package com.dormetro.aliment.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dormetro.aliment.R;
import com.dormetro.aliment.utils.ViewUtils;

/**
 * A row of stars for answering a rating question. Touching or dragging across the row sets the
 * rating in whole stars, from 1 to the number of stars; filled stars show the rating and the
 * rest are drawn as outlines. The row sits at the left or right of the view.
 */
public class SimpleRatingBar extends View {

    /** Side of the view the stars are drawn against. */
    public enum Gravity {
        Left, Right
    }

    /** Told each time the rating changes. */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private int mNumberOfStars = 5;
    private float mRating;
    private Gravity mGravity = Gravity.Left;
    private OnRatingBarChangeListener mListener;

    private final int mStarSize = ViewUtils.dpToPx(36);
    private final int mStarSpacing = ViewUtils.dpToPx(8);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = ContextCompat.getColor(context, R.color.colorAccent);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(color);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(ViewUtils.dpToPx(1.5f));
        mStrokePaint.setColor(color);
    }

    public void setNumberOfStars(int numberOfStars) {
        mNumberOfStars = numberOfStars;
        if (mRating > numberOfStars) {
            mRating = numberOfStars;
        }
        requestLayout();
        invalidate();
    }

    /** Shows the rating, in whole stars, without telling the listener. */
    public void setRating(float rating) {
        mRating = rating;
        invalidate();
    }

    public void setGravity(Gravity gravity) {
        mGravity = gravity;
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    /** Width of the stars and the gaps between them. */
    private int getStarsWidth() {
        return mNumberOfStars * mStarSize + (mNumberOfStars - 1) * mStarSpacing;
    }

    /** X where the first star starts, after the gravity is applied. */
    private int getStarsLeft() {
        if (mGravity == Gravity.Right) {
            return getWidth() - getPaddingRight() - getStarsWidth();
        }
        return getPaddingLeft();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getStarsWidth() + getPaddingRight();
        int height = getPaddingTop() + mStarSize + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getStarsLeft();
        for (int i = 0; i < mNumberOfStars; i++) {
            setStarPath(left + i * (mStarSize + mStarSpacing), getPaddingTop());
            canvas.drawPath(mStarPath, i < mRating ? mFillPaint : mStrokePaint);
        }
    }

    /** Five-pointed star, point up, inside the star-sized square at (x, y). */
    private void setStarPath(float x, float y) {
        float inset = mStrokePaint.getStrokeWidth();
        float outer = mStarSize / 2f - inset;
        float inner = outer * 0.4f;
        float cx = x + mStarSize / 2f;
        float cy = y + mStarSize / 2f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float radius = i % 2 == 0 ? outer : inner;
            float px = cx + (float) (radius * Math.cos(angle));
            float py = cy + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(px, py);
            } else {
                mStarPath.lineTo(px, py);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setRatingFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                setRatingFromTouch(event.getX());
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The star under x, counted from 1; touches before the first or after the last clamp. */
    private void setRatingFromTouch(float x) {
        int star = (int) Math.floor((x - getStarsLeft()) / (mStarSize + mStarSpacing)) + 1;
        float rating = Math.max(1, Math.min(mNumberOfStars, star));
        if (rating != mRating) {
            mRating = rating;
            invalidate();
            if (mListener != null) {
                mListener.onRatingChanged(this, rating, true);
            }
        }
    }
}
