/**
 * One opponent of a race; GameCanvas places it, GameLoop moves it and paint draws it.
 */
public final class Rider {
   int x;
   int startX;
   int y;
   int width;
   int height;
   int speed;
   int riderFrame;
   int trickStep;
   int spriteFrame;
   int wheelState;
   boolean showDust;
   int dustFrame;

   /**
    * Clears only trick, wheel and dust state; position, size and speed are kept.
    */
   public final void reset() {
      this.riderFrame = 0;
      this.trickStep = 0;
      this.spriteFrame = 0;
      this.wheelState = 0;
      this.showDust = false;
      this.dustFrame = 0;
   }
}
