// Stand-in for jmcvideo (not served): plays a movie with JCodec.
package jmcvideo;

import java.awt.image.BufferedImage;
import org.jcodec.api.awt.AWTFrameGrab;
import org.jcodec.common.io.NIOUtils;
import processing.core.PApplet;
import processing.core.PImage;

public class JMCMovie extends PImage {
  AWTFrameGrab grab;
  BufferedImage frame;

  public JMCMovie(PApplet parent, String filename) {
    this.parent = parent;
    try {
      grab = AWTFrameGrab.createAWTFrameGrab(NIOUtils.readableFileChannel(parent.dataPath(filename)));
      frame = grab.getFrame();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    init(frame.getWidth(), frame.getHeight(), RGB);
  }

  public void loop() {
    new Thread(() -> {
      try {
        var meta = grab.getVideoTrack().getMeta();
        while (true) {
          frame = grab.getFrame();
          if (frame == null) {
            grab.seekToFramePrecise(0);
            frame = grab.getFrame();
          }
          parent.getClass().getMethod("movieEvent", JMCMovie.class).invoke(parent, this);
          Thread.sleep((long) (1000 * meta.getTotalDuration() / meta.getTotalFrames()));
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }).start();
  }

  public void read() {
    frame.getRGB(0, 0, width, height, pixels, 0, width);
    updatePixels();
  }
}
