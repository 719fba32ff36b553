// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// with two pointers down, reports their spread now against their spread when the second came down.
package org.andengine.input.touch.detector;

import android.graphics.PointF;
import android.util.SparseArray;

import org.andengine.input.touch.TouchEvent;

/**
 * Unlike AndEngine's PinchZoomDetector, which extends a base detector that has setEnabled, this
 * stub has no way to be switched off, so every event it is handed is tracked.
 */
public class PinchZoomDetector {
	private final IPinchZoomDetectorListener mListener;
	private final SparseArray<PointF> mPointers = new SparseArray<PointF>();
	private boolean mZooming;
	private float mStartSpread;

	public PinchZoomDetector(final IPinchZoomDetectorListener pListener) {
		this.mListener = pListener;
	}

	public boolean isZooming() {
		return this.mZooming;
	}

	public void onTouchEvent(final TouchEvent pTouchEvent) {
		final int pointerID = pTouchEvent.getPointerID();
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.mPointers.put(pointerID, new PointF(pTouchEvent.getSurfaceX(), pTouchEvent.getSurfaceY()));
			if (this.mPointers.size() == 2 && !this.mZooming) {
				this.mZooming = true;
				this.mStartSpread = this.spread();
				this.mListener.onPinchZoomStarted(this, pTouchEvent);
			}
			break;
		case TouchEvent.ACTION_MOVE:
			final PointF pointer = this.mPointers.get(pointerID);
			if (pointer != null) {
				pointer.set(pTouchEvent.getSurfaceX(), pTouchEvent.getSurfaceY());
				if (this.mZooming) {
					this.mListener.onPinchZoom(this, pTouchEvent, this.spread() / this.mStartSpread);
				}
			}
			break;
		default:
			if (this.mZooming && this.mPointers.get(pointerID) != null) {
				this.mZooming = false;
				this.mListener.onPinchZoomFinished(this, pTouchEvent, this.spread() / this.mStartSpread);
			}
			this.mPointers.remove(pointerID);
		}
	}

	private float spread() {
		final PointF first = this.mPointers.valueAt(0);
		final PointF second = this.mPointers.valueAt(1);
		return PointF.length(first.x - second.x, first.y - second.y);
	}

	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}
}
