// Stand-in for Processing 1.x's software 3D renderer.
package processing.core;

/**
 * Draws with Java2D, unlike the Processing 1.x software 3D renderer.
 */
public class PGraphics3D extends PGraphicsJava2D {
}
