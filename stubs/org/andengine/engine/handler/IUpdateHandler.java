// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// what the engine runs on each update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
