/*
 * Creates the game's display, text renderer, menu, full-screen canvas and loop once, starts the
 * loop on its own thread and shows the menu. destroyApp clears the loop's running flag so that
 * thread ends.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class DareDevil240 extends MIDlet {
   Display display;
   Menu menu;
   GameLoop gameLoop;
   TextRenderer textRenderer;
   GameCanvas canvas;

   public final void startApp() {
      // startApp runs again after each pauseApp; the parts are made and the menu shown only once.
      if (this.canvas != null) {
         return;
      }

      this.display = Display.getDisplay(this);
      this.textRenderer = new TextRenderer();
      this.menu = new Menu(this);
      this.canvas = new GameCanvas(this);
      this.canvas.setFullScreenMode(true);

      try {
         // If the image can't be read, the error is printed and startup carries on without it.
         this.canvas.gameOverImage = Image.createImage("/gameover.png");
      } catch (IOException e) {
         System.out.println("" + e);
      }

      this.gameLoop = new GameLoop(this);
      new Thread(this.gameLoop).start();
      this.display.setCurrent(this.menu);
   }

   public final void pauseApp() {
   }

   public final void destroyApp(boolean unconditional) {
      this.gameLoop.running = false;
   }
}
