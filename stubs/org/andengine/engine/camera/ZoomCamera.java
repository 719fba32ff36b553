// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// the visible area's centre and zoom factor, kept inside the bounds while they are enabled.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Keeps a camera centre and zoom factor; while bounds are enabled, each change of either clamps
 * the centre so the visible span (size divided by zoom) stays within the bounds, or centres it
 * when the bounds are no wider than that span.
 */
public class ZoomCamera {
	private final float mWidth;
	private final float mHeight;
	private float mCenterX;
	private float mCenterY;
	private float mZoomFactor = 1;
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;
	private boolean mBoundsEnabled;
	private HUD mHUD;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.ensureInBounds();
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.mCenterX + pX, this.mCenterY + pY);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		this.ensureInBounds();
	}

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		this.mBoundsXMin = pXMin;
		this.mBoundsYMin = pYMin;
		this.mBoundsXMax = pXMax;
		this.mBoundsYMax = pYMax;
	}

	public float getBoundsXMin() {
		return this.mBoundsXMin;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	private void ensureInBounds() {
		if (this.mBoundsEnabled) {
			this.mCenterX = inBounds(this.mCenterX, this.mBoundsXMin, this.mBoundsXMax, this.mWidth / this.mZoomFactor);
			this.mCenterY = inBounds(this.mCenterY, this.mBoundsYMin, this.mBoundsYMax, this.mHeight / this.mZoomFactor);
		}
	}

	private static float inBounds(final float pCenter, final float pMin, final float pMax, final float pVisible) {
		if (pMax - pMin <= pVisible) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pVisible / 2, Math.min(pMax - pVisible / 2, pCenter));
	}
}
