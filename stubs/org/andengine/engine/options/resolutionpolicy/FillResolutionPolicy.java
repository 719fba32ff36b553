// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a plain holder: the surface fills the screen.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
