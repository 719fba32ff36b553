// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// turns the View's MotionEvents into TouchEvents for the camera's HUD, then the scene, then runs one update.
package org.andengine.engine;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements View.OnTouchListener {
	private final ZoomCamera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private Scene mScene;
	private long mLastUpdate = SystemClock.uptimeMillis();

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public ZoomCamera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (this.mScene == null) {
			return false;
		}
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < pMotionEvent.getPointerCount(); i++) {
				this.dispatch(pMotionEvent, i, TouchEvent.ACTION_MOVE);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this.dispatch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			this.dispatch(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP);
			break;
		default:
			this.dispatch(pMotionEvent, pMotionEvent.getActionIndex(), pMotionEvent.getActionMasked());
		}
		// This stub runs one update after each touch, with the time since the last touch as
		// elapsed seconds; AndEngine runs its updates on its own update thread once per frame,
		// touched or not.
		this.update();
		return true;
	}

	/** The surface is taken as the camera's size: HUD coordinates are surface coordinates. */
	private void dispatch(final MotionEvent pMotionEvent, final int pIndex, final int pAction) {
		final float x = pMotionEvent.getX(pIndex);
		final float y = pMotionEvent.getY(pIndex);
		final int pointerID = pMotionEvent.getPointerId(pIndex);
		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(x, y, pAction, pointerID, pMotionEvent))) {
			return;
		}
		final float zoom = this.mCamera.getZoomFactor();
		this.mScene.onSceneTouchEvent(new TouchEvent(
				this.mCamera.getCenterX() + (x - this.mCamera.getWidth() / 2) / zoom,
				this.mCamera.getCenterY() + (y - this.mCamera.getHeight() / 2) / zoom,
				pAction, pointerID, pMotionEvent));
	}

	private void update() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastUpdate) / 1000f;
		this.mLastUpdate = now;
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		this.mScene.onUpdate(secondsElapsed);
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(secondsElapsed);
		}
	}
}
