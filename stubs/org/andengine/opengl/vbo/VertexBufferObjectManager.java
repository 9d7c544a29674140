/* Stand-in for AndEngine (not served by any registry here): no rendering and no GL. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
