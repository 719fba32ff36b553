// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// hit-tests its touch areas, keeps the area that took a pointer's ACTION_DOWN bound to that pointer
// when asked to, and hands what no area takes to its IOnSceneTouchListener.
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private final SparseArray<Sprite> mTouchAreaBindings = new SparseArray<Sprite>();
	private boolean mFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final Sprite pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/**
	 * Ignored in this stub; in AndEngine it switches whether the scene's background is drawn.
	 */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final Sprite bound = this.mTouchAreaBindings.get(pointerID);
		if (bound != null && !pSceneTouchEvent.isActionDown()) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP
					|| pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
				this.mTouchAreaBindings.remove(pointerID);
			}
			if (bound.onAreaTouched(pSceneTouchEvent)) {
				return true;
			}
		}
		final ArrayList<Sprite> touchAreas = new ArrayList<Sprite>(this.mTouchAreas);
		if (this.mFrontToBack) {
			Collections.reverse(touchAreas);
		}
		for (final Sprite touchArea : touchAreas) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& touchArea.onAreaTouched(pSceneTouchEvent)) {
				if (this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					this.mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null
				&& this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
