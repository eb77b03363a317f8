import jmcvideo.JMCMovie;

import processing.core.PApplet;
import processing.core.PImage;

public class moviepainter extends PApplet {
  
  // blur some important variables a bit to create some degradation
  // with the mouse speed. 
  // these are emulating a 'sticky brush'
  float degradingAvX=0;                          
  float degradingAvY=0;
  float alpha = .1f;
  float brushsize=1.5f;
  float opacity=20;
  int background=255;

  // brush transformation, updated while dragging
  float scale = 1.0f;
  float rotation = 0;
  
  // the movie brush + a mask
  JMCMovie brushMovie; 
  PImage brushMask;      
  
  
  public void setup() {

    size(1000, 800, "processing.core.PGraphics3D");    
    background(background);                  // set the background color in the setup   

    brushMovie = new JMCMovie(this,"movie4.mov");
      brushMovie.loop();                           //video will play on a loop
      
    // this is an extra image to create a mask for the video. 
    brushMask=loadImage("b-vignette.jpg");   
    brushMask.resize(brushMovie.width, brushMovie.height); 
    
    textFont(loadFont("FuturaBT-Bold-48.vlw"));            // Just code & presentation fluff
  }

  public void mouseDragged(){
    // degrade the mouse speed, this creates a more gradual movement
    // of the brush. -- a smoothing technique, almost like a lowpassfilter
    if((degradingAvX > 0) || (degradingAvY > 0)){
      // With alpha .1 the average moves 10% toward the mouse: 100 toward 200 gives 110.
      degradingAvX = alpha * mouseX + (1 - alpha) * degradingAvX;
      degradingAvY = alpha * mouseY + (1 - alpha) * degradingAvY;
    } else {
      degradingAvX=mouseX;
      degradingAvY=mouseY;    
    }
  // The PI/2 offset turns the brush's vertical axis along the drag direction.
  rotation = atan2(mouseY-degradingAvY,mouseX-degradingAvX)-PI/2;
  // Faster drags put the average further behind the mouse, giving a smaller brush: a gap of 9 px
  // gives 1.5/sqrt(9) = 0.5.
  scale =brushsize/sqrt(dist(mouseX,mouseY,degradingAvX,degradingAvY));  
  }  
      


  public void draw() {
    if (mousePressed) {

      brushMovie.mask(brushMask);
      
       // every draw, apply this as a transformation matrix.
       // this enables a kind of a brush effect
       translate(mouseX,mouseY);
       rotate(rotation);
       scale(scale,scale);
       tint(255, opacity);        
       // Centring the frame on the origin makes rotation and scale pivot on the mouse.
       image(brushMovie, -1*(brushMovie.width / 2), -1*(brushMovie.height / 2) );
      
    }

      
    
  }
  
public void movieEvent(JMCMovie movie) {
  movie.read();
}

public void keyPressed() {
  if (key == ' ') {
    background(background);
  }
  
}
  
  
      
  static public void main(String args[]) {
    PApplet.main(new String[] {"--bgcolor=#ffffff", "moviepainter" });
  }
}
