// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a plain holder.
package org.andengine.opengl.font;

public class FontManager {
}
