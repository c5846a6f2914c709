// Stand-in for AndEngine (a game engine and renderer, not served by the registries here): no drawing.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
