/*
 * Draws whichever list the screen number picks as rows, with the selected row shaded, and moves
 * the selection with up and down. Fire or 5 acts on the row: the main list leads to the mode list,
 * then the colour list, whose choice resets the canvas, sets the loop running and shows the race.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * screen 0 is the main list, 1 the mode, 2 the bike colour and 3 the main list during a race,
 * where GameCanvas has made items[0] "Continue".
 */
public final class Menu extends Canvas {
   DareDevil240 midlet;
   int screen;
   int selected;
   /**
    * Index into modes; GameLoop moves opponents only for 1, Race.
    */
   int gameMode;
   int bikeColor;
   String[] items = {"New Game", "Exit"};
   private String[] modes = {"Single", "Race"};
   private String[] colors = {"Blue", "Red"};

   public Menu(DareDevil240 devil) {
      this.midlet = devil;
      this.setFullScreenMode(true);
   }

   private String[] shown() {
      switch (this.screen) {
         case 1:
            return this.modes;
         case 2:
            return this.colors;
         default:
            return this.items;
      }
   }

   public final void paint(Graphics graphics) {
      String[] list = this.shown();
      graphics.setColor(255, 255, 255);
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.midlet.textRenderer.setStyle(Font.STYLE_BOLD);

      for(int idx = 0; idx < list.length; ++idx) {
         if (idx == this.selected) {
            graphics.setColor(158, 158, 158);
            // Rows sit 40 px apart. Anchor 17 is HCENTER | TOP, so each word is centred on x 180,
            // the middle of the 160 px shade.
            graphics.fillRect(100, 138 + idx * 40, 160, 32);
         }

         this.midlet.textRenderer.drawText(graphics, list[idx], 180, 142 + idx * 40, 17);
      }
   }

   public final void keyPressed(int keyCode) {
      int action = this.getGameAction(keyCode);
      if (action == UP && this.selected > 0) {
         --this.selected;
      } else if (action == DOWN && this.selected < this.shown().length - 1) {
         ++this.selected;
      } else if (action == FIRE || keyCode == KEY_NUM5) {
         this.pick();
      }

      this.repaint();
   }

   private void pick() {
      switch (this.screen) {
         case 1:
            this.gameMode = this.selected;
            this.screen = 2;
            this.selected = 0;
            return;
         case 2:
            this.bikeColor = this.selected;
            this.midlet.canvas.reset();
            this.midlet.gameLoop.state = 1;
            this.midlet.display.setCurrent(this.midlet.canvas);
            return;
         default:
            if (this.selected == 1) {
               this.midlet.destroyApp(true);
               this.midlet.notifyDestroyed();
            } else if (this.screen == 3) {
               // Screen 3 resumes without a reset, so the race goes on from where it stopped.
               this.midlet.canvas.menuOpen = false;
               this.midlet.gameLoop.state = 1;
               this.midlet.display.setCurrent(this.midlet.canvas);
            } else {
               // selected is still 0 here, since picking row 1 exits, so the mode list opens on
               // its first row.
               this.screen = 1;
            }
      }
   }
}
