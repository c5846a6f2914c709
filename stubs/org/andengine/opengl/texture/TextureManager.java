// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.opengl.texture;

public class TextureManager {
}
