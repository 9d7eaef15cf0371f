import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the screens' words in the system font, black whatever colour the Graphics was left in.
 */
public final class TextRenderer {
   private Font font = Font.getDefaultFont();

   /**
    * Each call makes a large system font in the given style; until then the default font is used.
    */
   public final void setStyle(int style) {
      this.font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_LARGE);
   }

   public final void drawText(Graphics graphics, String text, int x, int y, int anchor) {
      graphics.setFont(this.font);
      graphics.setColor(0, 0, 0);
      graphics.drawString(text, x, y, anchor);
   }
}
