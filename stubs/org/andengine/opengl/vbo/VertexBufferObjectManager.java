// Stand-in for AndEngine, which no registry here serves and which is not rebuilt:
// a plain holder: there are no vertex buffers.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
