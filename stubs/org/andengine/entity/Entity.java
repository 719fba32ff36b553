// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a node of the scene tree with position, size, scale, alpha, colour and visibility; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

public class Entity {
	/**
	 * Public in this stub; AndEngine keeps mVisible protected and exposes it through isVisible().
	 */
	public boolean mVisible = true;
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mAlpha = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void attachChild(final Entity pEntity) {
		// This stub attaches an entity that already has a parent without detaching it there,
		// unlike AndEngine, which throws IllegalStateException.
		pEntity.mParent = this;
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		final boolean detached = this.mChildren.remove(pEntity);
		if (detached) {
			pEntity.mParent = null;
		}
		return detached;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public Entity getChildByIndex(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public float getX() {
		return this.mX;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public float getY() {
		return this.mY;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setScale(final float pScale) {
		this.setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
