/*
 * Runs one moviepainter sketch for all tests and drives it by posting mouse and key events, then
 * polls the sketch's own fields and pixels until the expected change appears. Paint and smoothing
 * state carry over between tests, and waitFor fails after 600 polls of 50 ms.
 */
import static org.junit.Assert.*;
import static processing.event.MouseEvent.*;

import java.util.function.BooleanSupplier;
import org.junit.*;
import processing.core.PApplet;
import processing.event.*;

public class moviepainterTest {
  static moviepainter sketch = new moviepainter();

  @BeforeClass
  public static void start() {
    PApplet.runSketch(new String[] {"moviepainter"}, sketch);
    // Waiting past the first frames means setup has run before any event arrives.
    waitFor(() -> sketch.frameCount > 1);
  }

  static void waitFor(BooleanSupplier done) {
    for (int i = 0; !done.getAsBoolean(); i++) {
      assertTrue(i < 600);
      sketch.delay(50);
    }
  }

  static void mouse(int action, int xy) {
    // x and y share one value, so 200 lands at (200, 200).
    sketch.postEvent(new MouseEvent(null, 0, action, 0, xy, xy, PApplet.LEFT, 1));
  }

  static void key(char key) {
    sketch.postEvent(new KeyEvent(null, 0, KeyEvent.PRESS, 0, key, 0));
    // Posted events are handled on the sketch's thread, so this waits until the key is recorded.
    waitFor(() -> sketch.key == key);
  }

  @Test
  public void dragPaints() {
    mouse(PRESS, 100);
    mouse(DRAG, 100);
    mouse(DRAG, 200);
    // -1 is opaque white as an ARGB int, so any other colour means paint landed.
    waitFor(() -> sketch.get(200, 200) != -1);
    mouse(RELEASE, 200);
  }

  @Test
  public void brushMovieLoops() {
    waitFor(() -> sketch.millis() > 2000);
    int first = sketch.brushMovie.pixels[0];
    waitFor(() -> sketch.brushMovie.pixels[0] != first);
  }

  @Test
  public void spaceClears() {
    dragPaints();
    key('x');
    assertNotEquals(-1, sketch.get(200, 200));
    key(' ');
    waitFor(() -> sketch.get(200, 200) == -1);
  }

  @Test
  public void dragSmoothsPartWay() {
    // Zeroing first keeps the expected 110 independent of earlier drags.
    sketch.degradingAvX = sketch.degradingAvY = 0;
    mouse(DRAG, 100);
    mouse(DRAG, 200);
    waitFor(() -> sketch.degradingAvX > 100);
    assertEquals(110, sketch.degradingAvX, 0.01);
    assertEquals(-PApplet.QUARTER_PI, sketch.rotation, 0.01);
  }
}
