// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// follows one pointer: onScrollStarted on its first move, onScroll after, onScrollFinished on ACTION_UP.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Unlike AndEngine's ScrollDetector, which waits until the pointer has moved past a trigger
 * distance of ten pixels by default, this stub calls onScrollStarted on the very first move,
 * however small.
 */
public abstract class ScrollDetector {
	private final IScrollDetectorListener mListener;
	private boolean mEnabled = true;
	private boolean mScrolling;
	private int mPointerID = -1;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		this.mListener = pListener;
	}

	protected abstract float getX(TouchEvent pTouchEvent);

	protected abstract float getY(TouchEvent pTouchEvent);

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public void onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return;
		}
		if (pTouchEvent.isActionDown()) {
			this.mPointerID = pTouchEvent.getPointerID();
			this.mScrolling = false;
		} else if (pTouchEvent.getPointerID() == this.mPointerID) {
			final float distanceX = this.getX(pTouchEvent) - this.mLastX;
			final float distanceY = this.getY(pTouchEvent) - this.mLastY;
			if (pTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				if (this.mScrolling) {
					this.mListener.onScroll(this, this.mPointerID, distanceX, distanceY);
				} else {
					this.mScrolling = true;
					this.mListener.onScrollStarted(this, this.mPointerID, distanceX, distanceY);
				}
			} else {
				if (this.mScrolling) {
					this.mListener.onScrollFinished(this, this.mPointerID, distanceX, distanceY);
				}
				this.mScrolling = false;
				this.mPointerID = -1;
				return;
			}
		} else {
			return;
		}
		this.mLastX = this.getX(pTouchEvent);
		this.mLastY = this.getY(pTouchEvent);
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
