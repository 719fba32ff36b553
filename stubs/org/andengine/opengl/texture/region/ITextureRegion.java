// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a part of a texture, by its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
