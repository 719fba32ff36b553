// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// the scene that stays on the camera, touched in surface coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
