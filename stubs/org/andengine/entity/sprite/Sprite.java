// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a rectangle the size of its texture region (unless given), touched within its scaled bounds.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
				pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.setSize(pWidth, pHeight);
	}

	/** Scaling is about the centre, as it is drawn. */
	public boolean contains(final float pX, final float pY) {
		return Math.abs(pX - (this.mX + this.mWidth / 2)) <= this.mWidth * this.mScaleX / 2
				&& Math.abs(pY - (this.mY + this.mHeight / 2)) <= this.mHeight * this.mScaleY / 2;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent) {
		return this.onAreaTouched(pSceneTouchEvent,
				(pSceneTouchEvent.getX() - this.mX - this.mWidth / 2) / this.mScaleX + this.mWidth / 2,
				(pSceneTouchEvent.getY() - this.mY - this.mHeight / 2) / this.mScaleY + this.mHeight / 2);
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
