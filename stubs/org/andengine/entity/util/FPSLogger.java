// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a plain holder: nothing is drawn, so there are no frames to count.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}
}
