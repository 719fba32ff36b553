// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a font made from a Typeface; load() has no texture to upload, as nothing is drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final Typeface pTypeface, final float pSize, final int pColor) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public void load() {
	}
}
