// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a colour of red, green and blue from 0 to 1, opaque.
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color BLACK = new Color(0, 0, 0);

	private final float mRed;
	private final float mGreen;
	private final float mBlue;

	public Color(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public int getARGBPackedInt() {
		return android.graphics.Color.argb(255, (int) (this.mRed * 255), (int) (this.mGreen * 255),
				(int) (this.mBlue * 255));
	}
}
