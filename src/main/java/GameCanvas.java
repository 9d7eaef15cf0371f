/*
 * Runs the play screen of a side-scrolling motorbike stunt game on a MIDP Canvas. The constructor
 * loads the sounds and the images every bike shares, reset() returns the race to its start and
 * loads the bike images for the menu's mode and colour, and paint() draws the whole frame from the
 * fields. The key handlers only change fields such as started, accelerate, moveDir, spriteFrame
 * and trickIndex, which paint and drawBike then read. drawBike also writes score, trickType,
 * trickIndex and trickStep when a trick ends. In gameMode 1 three Rider opponents are drawn too,
 * shifted by cameraX and in the colour the player did not pick.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The HUD coordinates and the clip restore in paint both use a 360 by 360 drawing area. The
 * boolean and int fields are package-visible, so other classes in the package can read or set them
 * directly.
 */
public final class GameCanvas extends Canvas {
   /**
    * Set when the -6 key hands the display over to the menu.
    */
   boolean menuOpen;
   /**
    * While true, paint draws only the grey PAUSE bar and skips the whole scene. The -7 key toggles
    * it.
    */
   boolean paused;
   /**
    * When true, paint draws only gameOverImage. paint sets it once lapNumber reaches 4, and reset
    * clears it.
    */
   boolean gameOver;
   boolean crashed;
   /**
    * When true, keys 1, 2, 3, 7, 8 and 9 are accepted. The forward and backward sequences may then
    * also start at any scrollX, not only inside the three scrollX windows.
    */
   boolean unlocked;
   /**
    * Decides whether drawDust runs for the player. dustFrame then picks one of four dust images,
    * two frame values each.
    */
   boolean showDust;
   /**
    * False after reset. Until the fire key sets it, paint covers the middle of the screen with the
    * press prompt.
    */
   boolean started;
   boolean finished;
   /**
    * Set to 15 when the fire key is pressed after the game is over. reset puts it back to 0.
    */
   int countdown;
   /**
    * Subtracted from each opponent's world x in paint. Example: an opponent at x 300 with cameraX
    * 120 is drawn at 300 - 120 + 15 = 195.
    */
   int cameraX;
   int spareK;
   int spareL;
   int dustFrame;
   /**
    * Passed to drawBike as mudFrame for the player. Values 0..5 pick one of three mud images, and
    * larger values draw none.
    */
   int wheelFrame;
   /**
    * Drives the star animation under the trick banner in blocks of five. Once it reaches 30, paint
    * clears both trickType and trickFrame.
    */
   int trickFrame;
   /**
    * Banner index shown after a trick. drawBike sets 1..6 when the player finishes trick 1..6, and
    * paint shows 7 as jump8 and 8 as jump7.
    */
   int trickType;
   int spareQ;
   int idleFrame;
   int spareS;
   /**
    * drawBike adds 20, 25, 30, 35, 40 or 45 when the player completes trick 1..6. paint can show
    * values from 0 to 9999.
    */
   int score;
   /**
    * Shown by paint as two digits before the dot. Only 0..99 produce digits.
    */
   int nosCount;
   /**
    * Shown as two digits after the dot, with the same 0..99 range as nosCount.
    */
   int boostLevel;
   /**
    * reset starts it at 1. paint draws lap digits 2, 3 or 4 from it, and turns 4 into game over.
    */
   int lapNumber;
   /**
    * reset sets it to 3. paint shows the lap-1 digit only while it equals 1.
    */
   int lapPhase;
   int spareY;
   int spareZ;
   /**
    * Counter for the crash poses. paint uses ranges below 5, 5..9, 10..14 and 15 and above to
    * choose successive images.
    */
   int crashFrame;
   /**
    * 0 means normal riding. Tricks and the forward and backward sequences start only at 0, and
    * paint draws 1 and 2 as crash poses.
    */
   int rideMode;
   /**
    * World scroll offset. The finish lines at 0 and 4800 and every obstacle are drawn at their
    * world x minus scrollX. The key handlers compare it with the trick windows.
    */
   int scrollX;
   /**
    * reset sets it to -2. The fire key sets 0, the forward keys 2 and the backward keys 1. Neither
    * sequence can start while the opposite value is set.
    */
   int moveDir;
   int spareE;
   int frameTimer;
   /**
    * Shifts the six ground tiles, spaced 144 px apart from x -288, to the left.
    */
   int roadScroll;
   int spareH;
   /**
    * Shifts the four hill tiles, spaced 240 px apart from x -240, to the left.
    */
   int bgScroll;
   /**
    * Set to 1 when the fire key (5 or -5) is pressed in riding mode. Releasing that key clears it
    * in any mode.
    */
   int accelerate;
   /**
    * Player's screen x. paint draws the bike 15 px to the right of it, but the player's dust at
    * riderX itself.
    */
   int riderX;
   /**
    * Player's y, 205 after reset. paint adds 40 to it for every player image, so the ground line
    * lands at 245.
    */
   int riderY;
   /**
    * 0 is idle and 1..6 is the drawBike trick in progress. The value 10 also lets the forward and
    * backward keys start a sequence.
    */
   int trickIndex;
   /**
    * Read by drawBike for every bike it draws: values up to 1 use the first wheel image, anything
    * higher uses the second.
    */
   int wheelState;
   /**
    * The player's step in the current trick. drawBike maps ranges of it to rider poses and zeroes
    * it once the trick ends.
    */
   int trickStep;
   /**
    * Number of 4 px slices of the filled speed gauge paint reveals. 0 leaves the empty gauge only.
    */
   int nosBars;
   int spareQ2;
   /**
    * 0 makes paint build the bike through drawBike from wheels, frame and rider pose. A non-zero
    * value makes paint draw that single sprite image instead, with no rider pose or mud.
    */
   int spriteFrame;
   private Image pressHint;
   Image gameOverImage;
   private Image finishImage;
   private Image timeLabelImage;
   private Image mud1Image;
   private Image mud2Image;
   private Image mud3Image;
   private Image dust1Image;
   private Image dust2Image;
   private Image dust3Image;
   private Image dust4Image;
   private Image jump1Image;
   private Image jump2Image;
   private Image jump3Image;
   private Image jump4Image;
   private Image jump5Image;
   private Image jump6Image;
   private Image jump7Image;
   private Image jump8Image;
   private Image star1Image;
   private Image star2Image;
   private Image star3Image;
   private Image fall1Image;
   private Image fall2Image;
   private Image lap1Image;
   private Image lap2Image;
   private Image lap3Image;
   private Image lap4Image;
   private Image lapDashImage;
   private Image keysImage;
   private Image speedLabelImage;
   private Image scoreLabelImage;
   private Image over1Image;
   private Image over2Image;
   private Image over3Image;
   private Image over4Image;
   private Image obstacle1Image;
   private Image obstacle2Image;
   private Image obstacle3Image;
   private Image obstacle4Image;
   private Image bgSkyImage;
   private Image bgHillsImage;
   private Image bgGroundImage;
   private Image nosDotImage;
   private Image blueBikeImage;
   private Image wheel1Image;
   private Image wheel2Image;
   private Image riderIdleImage;
   private Image rider1aImage;
   private Image rider1bImage;
   private Image rider1cImage;
   private Image rider2aImage;
   private Image rider2bImage;
   private Image rider2cImage;
   private Image rider3aImage;
   private Image rider3bImage;
   private Image rider4aImage;
   private Image rider4bImage;
   private Image rider5aImage;
   private Image rider5bImage;
   private Image rider5cImage;
   private Image rider6aImage;
   private Image rider6bImage;
   private Image speed0Image;
   private Image speed1Image;
   /**
    * MIDI players created and realized in the constructor. A failure leaves the failing player,
    * and any created after it, null.
    */
   Player actSong;
   Player fallSong;
   /**
    * Digit images stored at the index of their own value, so paint can index them with a parsed
    * decimal digit.
    */
   private Image[] nosDigits = new Image[10];
   private Image[] scoreDigits = new Image[10];
   /**
    * Player sprite frames. In gameMode 0, reset fills this array from the blue or red folder by
    * bikeColor, so it holds whichever colour was picked. In gameMode 1 it always holds the blue
    * frames.
    */
   private Image[] blueSprites = new Image[36];
   /**
    * Filled only in gameMode 1, with the red frames used by whichever side rides red.
    */
   private Image[] redSprites = new Image[36];
   private Image[] spritesGroup3 = new Image[36];
   private Image[] spritesGroup4 = new Image[36];
   /**
    * Owner object giving access to the menu settings (gameMode, bikeColor, items, screen), the
    * text renderer, the game loop state and the display.
    */
   DareDevil240 midlet;
   private Image redBikeImage;
   private Image redWheel1Image;
   private Image redWheel2Image;
   /**
    * The three opponents used in gameMode 1. reset places them at x 10, 30 and 60 on y 205, with
    * speeds 7, 4 and 5.
    */
   Rider rider1 = new Rider();
   Rider rider2 = new Rider();
   Rider rider3 = new Rider();

   /**
    * Keeps the owner, then loads both MIDI tunes and every image that does not depend on the
    * chosen bike. Bike, wheel and sprite images are loaded later by reset.
    */
   public GameCanvas(DareDevil240 devil) {
      this.midlet = devil;

      try {
         // realize is called right after each player is created, moving it to the REALIZED state
         // before playback is needed.
         this.actSong = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/act.mid"), "audio/midi");
         this.actSong.realize();
         this.fallSong = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/fall.mid"), "audio/midi");
         this.fallSong.realize();
      } catch (IOException e) {
         System.out.println("" + e);
      } catch (MediaException e) {
         e.printStackTrace();
      }

      // All images share one try block with an empty catch. A missing or unreadable file stops
      // loading at that point, leaving that image and every later one in the list null.
      try {
         this.bgSkyImage = Image.createImage("/bg0.png");
         this.bgHillsImage = Image.createImage("/bg1.png");
         this.bgGroundImage = Image.createImage("/bg5.png");
         this.riderIdleImage = Image.createImage("/bike/man.png");
         this.rider1aImage = Image.createImage("/bike/man1-1.png");
         this.rider1bImage = Image.createImage("/bike/man1-2.png");
         this.rider1cImage = Image.createImage("/bike/man1-3.png");
         this.rider2aImage = Image.createImage("/bike/man2-1.png");
         this.rider2bImage = Image.createImage("/bike/man2-2.png");
         this.rider2cImage = Image.createImage("/bike/man2-3.png");
         this.rider3aImage = Image.createImage("/bike/man3-1.png");
         this.rider3bImage = Image.createImage("/bike/man3-2.png");
         this.rider4aImage = Image.createImage("/bike/man4-1.png");
         this.rider4bImage = Image.createImage("/bike/man4-2.png");
         this.rider5aImage = Image.createImage("/bike/man5-1.png");
         this.rider5bImage = Image.createImage("/bike/man5-2.png");
         this.rider5cImage = Image.createImage("/bike/man5-3.png");
         this.rider6aImage = Image.createImage("/bike/man6-1.png");
         this.rider6bImage = Image.createImage("/bike/man6-2.png");
         this.obstacle1Image = Image.createImage("/obg1.png");
         this.obstacle2Image = Image.createImage("/obg2.png");
         this.obstacle3Image = Image.createImage("/obg3.png");
         this.obstacle4Image = Image.createImage("/obg4.png");
         this.over1Image = Image.createImage("/bike/over1.png");
         this.over2Image = Image.createImage("/bike/over2.png");
         this.over3Image = Image.createImage("/bike/over3.png");
         this.keysImage = Image.createImage("/keys.png");
         this.speedLabelImage = Image.createImage("/txt_speed.png");
         this.timeLabelImage = Image.createImage("/txt_time.png");
         // Digit images go into arrays by digit value, so paint can turn each character of a
         // number straight into an index.
         this.nosDigits[0] = Image.createImage("/nos/0.png");
         this.nosDigits[1] = Image.createImage("/nos/1.png");
         this.nosDigits[2] = Image.createImage("/nos/2.png");
         this.nosDigits[3] = Image.createImage("/nos/3.png");
         this.nosDigits[4] = Image.createImage("/nos/4.png");
         this.nosDigits[5] = Image.createImage("/nos/5.png");
         this.nosDigits[6] = Image.createImage("/nos/6.png");
         this.nosDigits[7] = Image.createImage("/nos/7.png");
         this.nosDigits[8] = Image.createImage("/nos/8.png");
         this.nosDigits[9] = Image.createImage("/nos/9.png");
         this.nosDotImage = Image.createImage("/nos/dot.png");
         this.lap1Image = Image.createImage("/laps/1.png");
         this.lap2Image = Image.createImage("/laps/2.png");
         this.lap3Image = Image.createImage("/laps/3.png");
         this.lap4Image = Image.createImage("/laps/4.png");
         this.lapDashImage = Image.createImage("/laps/dash.png");
         this.scoreDigits[0] = Image.createImage("/score/0.png");
         this.scoreDigits[1] = Image.createImage("/score/1.png");
         this.scoreDigits[2] = Image.createImage("/score/2.png");
         this.scoreDigits[3] = Image.createImage("/score/3.png");
         this.scoreDigits[4] = Image.createImage("/score/4.png");
         this.scoreDigits[5] = Image.createImage("/score/5.png");
         this.scoreDigits[6] = Image.createImage("/score/6.png");
         this.scoreDigits[7] = Image.createImage("/score/7.png");
         this.scoreDigits[8] = Image.createImage("/score/8.png");
         this.scoreDigits[9] = Image.createImage("/score/9.png");
         this.scoreLabelImage = Image.createImage("/score/txt_score.png");
         this.speed0Image = Image.createImage("/speed_0.png");
         this.speed1Image = Image.createImage("/speed_1.png");
         this.fall1Image = Image.createImage("/fall1.png");
         this.fall2Image = Image.createImage("/fall2.png");
         this.star1Image = Image.createImage("/star1.png");
         this.star2Image = Image.createImage("/star2.png");
         this.star3Image = Image.createImage("/star3.png");
         this.jump1Image = Image.createImage("/text_imgs/jump1.png");
         this.jump2Image = Image.createImage("/text_imgs/jump2.png");
         this.jump3Image = Image.createImage("/text_imgs/jump3.png");
         this.jump4Image = Image.createImage("/text_imgs/jump4.png");
         this.jump5Image = Image.createImage("/text_imgs/jump5.png");
         this.jump6Image = Image.createImage("/text_imgs/jump6.png");
         this.jump7Image = Image.createImage("/text_imgs/jump7.png");
         this.jump8Image = Image.createImage("/text_imgs/jump8.png");
         this.mud1Image = Image.createImage("/mud1.png");
         this.mud2Image = Image.createImage("/mud2.png");
         this.mud3Image = Image.createImage("/mud3.png");
         this.dust1Image = Image.createImage("/dust1.png");
         this.dust2Image = Image.createImage("/dust2.png");
         this.dust3Image = Image.createImage("/dust3.png");
         this.dust4Image = Image.createImage("/dust4.png");
         Image.createImage("/dust5.png");
         this.finishImage = Image.createImage("/finish.png");
         this.pressHint = Image.createImage("/press5.png");
      } catch (Exception e) {
      }
   }

   /**
    * Returns the race to its starting state and loads the bike images for the current menu choice.
    * It must run before the first paint, because the wheel, bike and sprite images that paint uses
    * are set only here.
    */
   public final void reset() {
      this.lapNumber = 1;
      this.lapPhase = 3;
      this.score = 0;
      this.nosCount = 0;
      this.boostLevel = 0;
      this.accelerate = 0;
      this.gameOver = false;
      this.started = false;
      this.finished = false;
      this.countdown = 0;
      this.frameTimer = 0;

      // gameMode 0 loads one bike: blueSprites, blueBikeImage and over4Image take the blue or red
      // files according to bikeColor. Any other mode loads both colours, blue into the blue fields
      // and red into the red ones, because player and opponents ride different colours. In mode 0
      // a bikeColor other than 0 or 1 loads only the wheels.
      try {
         if (this.midlet.menu.gameMode == 0) {
            this.wheel1Image = Image.createImage("/bike/wheel1.png");
            this.wheel2Image = Image.createImage("/bike/wheel2.png");
            switch (this.midlet.menu.bikeColor) {
               case 0:
                  this.blueBikeImage = Image.createImage("/blue/bike.png");
                  this.over4Image = Image.createImage("/blue/over4.png");

                  for(int idx = 0; idx < 36; ++idx) {
                     this.blueSprites[idx] = Image.createImage("/blue/sprite" + (idx + 1) + ".png");
                  }
                  break;
               case 1:
                  this.blueBikeImage = Image.createImage("/red/bike.png");
                  this.over4Image = Image.createImage("/red/over4.png");

                  for(int idx = 0; idx < 36; ++idx) {
                     this.blueSprites[idx] = Image.createImage("/red/sprite" + (idx + 1) + ".png");
                  }
            }
         } else {
            this.wheel1Image = Image.createImage("/bike/wheel1.png");
            this.wheel2Image = Image.createImage("/bike/wheel2.png");

            for(int idx = 0; idx < 36; ++idx) {
               this.blueSprites[idx] = Image.createImage("/blue/sprite" + (idx + 1) + ".png");
            }

            this.blueBikeImage = Image.createImage("/blue/bike.png");
            this.over4Image = Image.createImage("/blue/over4.png");
            this.redWheel1Image = Image.createImage("/bike/wheel1.png");
            this.redWheel2Image = Image.createImage("/bike/wheel2.png");

            for(int idx = 0; idx < 36; ++idx) {
               this.redSprites[idx] = Image.createImage("/red/sprite" + (idx + 1) + ".png");
            }

            this.redBikeImage = Image.createImage("/red/bike.png");
         }

         // Loading replaces the images previously held in these fields and arrays, so a collection
         // is requested once the new ones are in.
         System.gc();
      } catch (Exception e) {
      }

      // Opponents are set up only in gameMode 1. Each Rider.reset runs before its fields are
      // assigned, so these start values are the ones that stay.
      if (this.midlet.menu.gameMode == 1) {
         this.rider1.reset();
         this.rider2.reset();
         this.rider3.reset();
         this.rider1.x = 10;
         this.rider1.startX = 10;
         this.rider1.y = 205;
         this.rider1.width = 25;
         this.rider1.height = 22;
         this.rider1.speed = 7;
         this.rider2.x = 30;
         this.rider2.startX = 30;
         this.rider2.y = 205;
         this.rider2.width = 25;
         this.rider2.height = 20;
         this.rider2.speed = 4;
         this.rider3.x = 60;
         this.rider3.startX = 60;
         this.rider3.y = 205;
         this.rider3.width = 25;
         this.rider3.height = 20;
         this.rider3.speed = 5;
      }

      // Player starts at riderX 40 on the ground line, with no trick, no sprite frame and rideMode
      // 0. moveDir -2 matches neither direction value, so both the forward and the backward key
      // may start a sequence.
      this.showDust = false;
      this.dustFrame = 0;
      this.cameraX = 0;
      this.trickType = 0;
      this.riderX = 40;
      this.riderY = 205;
      this.trickIndex = 0;
      this.crashFrame = 0;
      this.nosBars = 0;
      this.moveDir = -2;
      this.spriteFrame = 0;
      this.rideMode = 0;
      this.crashed = false;
      this.unlocked = false;
      this.scrollX = 0;
      this.idleFrame = 0;
      this.spareS = 0;
   }

   /**
    * Draws one frame from the set chosen by spriteSet: 0 blue, 1 red, 2 and 3 the other two
    * arrays. Any other set draws nothing, and frame must be a valid index into the 36-entry array.
    */
   private void drawSprite(Graphics graphics, int frame, int x, int y, int spriteSet) {
      switch (spriteSet) {
         case 0:
            // Anchor 20 is Graphics.TOP | Graphics.LEFT, so x and y give the sprite's top-left
            // corner.
            graphics.drawImage(this.blueSprites[frame], x, y, 20);
            break;
         case 1:
            graphics.drawImage(this.redSprites[frame], x, y, 20);
            break;
         case 2:
            graphics.drawImage(this.spritesGroup3[frame], x, y, 20);
            break;
         case 3:
            graphics.drawImage(this.spritesGroup4[frame], x, y, 20);
      }

   }

   // riderIndex 0 is the player, 1..3 the opponents; a finished trick resets the matching rider
   private void drawBike(Graphics graphics, int trick, int rx, int ry, Image wheelImage, Image wheelImage2, Image bikeImage, int mudFrame, int step, int riderIndex) {
      // The wheel image comes from the canvas field wheelState for every bike drawn, not from the
      // mudFrame argument. Both wheels sit 25 px below ry and 34 px apart.
      if (this.wheelState <= 1) {
         graphics.drawImage(wheelImage, rx, ry + 25, 20);
         graphics.drawImage(wheelImage, rx + 34, ry + 25, 20);
      } else {
         graphics.drawImage(wheelImage2, rx, ry + 25, 20);
         graphics.drawImage(wheelImage2, rx + 34, ry + 25, 20);
      }

      // The frame is drawn 6 px right of and 14 px below the rider origin, so it sits above the
      // two wheels.
      graphics.drawImage(bikeImage, rx + 6, ry + 14, 20);
      // Each trick case draws one pose for the current step and returns. When step passes the last
      // range, the case ends the trick instead, and on that call only wheels and frame are drawn.
      // For the player this awards points, sets trickType and zeroes trickIndex and trickStep. For
      // an opponent it zeroes that Rider's riderFrame and trickStep.
      tricks:
      switch (trick) {
         case 0:
            graphics.drawImage(this.riderIdleImage, rx + 16, ry, 20);
            // Mud is drawn only while the bike rests on the ground line, y 205 plus the 40 px
            // offset paint adds.
            if (ry != 245) {
               return;
            }

            // mudFrame 0..1, 2..3 and 4..5 choose the three splash images, each drawn further left
            // and lower. 6 or more draws none.
            if (mudFrame < 2) {
               graphics.drawImage(this.mud1Image, rx - 9, ry + 30, 20);
            } else if (mudFrame >= 2 && mudFrame < 4) {
               graphics.drawImage(this.mud2Image, rx - 16, ry + 31, 20);
            } else if (mudFrame >= 4 && mudFrame < 6) {
               graphics.drawImage(this.mud3Image, rx - 18, ry + 36, 20);
            }
            break;
         case 1:
            // Trick 1 runs over steps 0..35: pose a for 0..5, b for 6..10, c held for 11..25, then
            // b and a again on the way back. Step 36 ends it.
            if (step <= 5) {
               graphics.drawImage(this.rider1aImage, rx + 15, ry - 1, 20);
               return;
            }

            if (step > 5 && step <= 10) {
               graphics.drawImage(this.rider1bImage, rx + 10, ry + 2, 20);
               return;
            }

            if (step > 10 && step <= 25) {
               graphics.drawImage(this.rider1cImage, rx + 4, ry + 6, 20);
               return;
            }

            if (step > 25 && step <= 30) {
               graphics.drawImage(this.rider1bImage, rx + 10, ry + 2, 20);
               return;
            }

            if (step > 30 && step <= 35) {
               graphics.drawImage(this.rider1aImage, rx + 15, ry - 1, 20);
               return;
            }

            // Example: the player reaches here at step 36 and gains 20 points. paint then shows
            // the jump1 banner with stars.
            switch (riderIndex) {
               case 0:
                  this.score += 20;
                  this.trickType = 1;
                  this.trickIndex = 0;
                  this.trickStep = 0;
                  break tricks;
               case 1:
                  this.rider1.riderFrame = 0;
                  this.rider1.trickStep = 0;
                  break tricks;
               case 2:
                  this.rider2.riderFrame = 0;
                  this.rider2.trickStep = 0;
                  break tricks;
               case 3:
                  this.rider3.riderFrame = 0;
                  this.rider3.trickStep = 0;
               default:
                  return;
            }
         case 2:
            // Trick 2 uses the same 35-step shape as trick 1, with its b and c poses drawn 9 and
            // 15 px above ry.
            if (step <= 5) {
               graphics.drawImage(this.rider2aImage, rx + 14, ry + 2, 20);
               return;
            }

            if (step > 5 && step <= 10) {
               graphics.drawImage(this.rider2bImage, rx + 16, ry - 9, 20);
               return;
            }

            if (step > 10 && step <= 25) {
               graphics.drawImage(this.rider2cImage, rx + 16, ry - 15, 20);
               return;
            }

            if (step > 25 && step <= 30) {
               graphics.drawImage(this.rider2bImage, rx + 16, ry - 9, 20);
               return;
            }

            if (step > 30 && step <= 35) {
               graphics.drawImage(this.rider2aImage, rx + 14, ry + 2, 20);
               return;
            }

            switch (riderIndex) {
               case 0:
                  this.score += 25;
                  this.trickType = 2;
                  this.trickIndex = 0;
                  this.trickStep = 0;
                  break tricks;
               case 1:
                  this.rider1.riderFrame = 0;
                  this.rider1.trickStep = 0;
                  break tricks;
               case 2:
                  this.rider2.riderFrame = 0;
                  this.rider2.trickStep = 0;
                  break tricks;
               case 3:
                  this.rider3.riderFrame = 0;
                  this.rider3.trickStep = 0;
               default:
                  return;
            }
         case 3:
            // Trick 3 is shorter: pose a for 0..5, b held for 6..20, and a again for 21..25. Step
            // 26 ends it.
            if (step <= 5) {
               graphics.drawImage(this.rider3aImage, rx + 13, ry, 20);
               return;
            }

            if (step > 5 && step <= 20) {
               graphics.drawImage(this.rider3bImage, rx + 6, ry, 20);
               return;
            }

            if (step > 20 && step <= 25) {
               graphics.drawImage(this.rider3aImage, rx + 13, ry, 20);
               return;
            }

            switch (riderIndex) {
               case 0:
                  this.score += 30;
                  this.trickType = 3;
                  this.trickIndex = 0;
                  this.trickStep = 0;
                  break tricks;
               case 1:
                  this.rider1.riderFrame = 0;
                  this.rider1.trickStep = 0;
                  break tricks;
               case 2:
                  this.rider2.riderFrame = 0;
                  this.rider2.trickStep = 0;
                  break tricks;
               case 3:
                  this.rider3.riderFrame = 0;
                  this.rider3.trickStep = 0;
               default:
                  return;
            }
         case 4:
            // Trick 4 follows the 25-step pattern of trick 3 and is worth 35 points.
            if (step <= 5) {
               graphics.drawImage(this.rider4aImage, rx + 14, ry + 2, 20);
               return;
            }

            if (step > 5 && step <= 20) {
               graphics.drawImage(this.rider4bImage, rx + 14, ry - 7, 20);
               return;
            }

            if (step > 20 && step <= 25) {
               graphics.drawImage(this.rider4aImage, rx + 14, ry + 2, 20);
               return;
            }

            switch (riderIndex) {
               case 0:
                  this.score += 35;
                  this.trickType = 4;
                  this.trickIndex = 0;
                  this.trickStep = 0;
                  break tricks;
               case 1:
                  this.rider1.riderFrame = 0;
                  this.rider1.trickStep = 0;
                  break tricks;
               case 2:
                  this.rider2.riderFrame = 0;
                  this.rider2.trickStep = 0;
                  break tricks;
               case 3:
                  this.rider3.riderFrame = 0;
                  this.rider3.trickStep = 0;
               default:
                  return;
            }
         case 5:
            // Trick 5 follows the 35-step pattern. Its b and c poses are drawn 1 and 5 px left of
            // rx, unlike the other tricks.
            if (step <= 5) {
               graphics.drawImage(this.rider5aImage, rx + 14, ry + 3, 20);
               return;
            }

            if (step > 5 && step <= 10) {
               graphics.drawImage(this.rider5bImage, rx - 1, ry + 4, 20);
               return;
            }

            if (step > 10 && step <= 25) {
               graphics.drawImage(this.rider5cImage, rx - 5, ry - 4, 20);
               return;
            }

            if (step > 25 && step <= 30) {
               graphics.drawImage(this.rider5bImage, rx - 1, ry + 4, 20);
               return;
            }

            if (step > 30 && step <= 35) {
               graphics.drawImage(this.rider5aImage, rx + 14, ry + 3, 20);
               return;
            }

            switch (riderIndex) {
               case 0:
                  this.score += 40;
                  this.trickType = 5;
                  this.trickIndex = 0;
                  this.trickStep = 0;
                  break tricks;
               case 1:
                  this.rider1.riderFrame = 0;
                  this.rider1.trickStep = 0;
                  break tricks;
               case 2:
                  this.rider2.riderFrame = 0;
                  this.rider2.trickStep = 0;
                  break tricks;
               case 3:
                  this.rider3.riderFrame = 0;
                  this.rider3.trickStep = 0;
               default:
                  return;
            }
         case 6:
            // Trick 6 follows the 25-step pattern and pays the most, 45 points.
            if (step <= 5) {
               graphics.drawImage(this.rider6aImage, rx + 15, ry + 2, 20);
               return;
            }

            if (step > 5 && step <= 20) {
               graphics.drawImage(this.rider6bImage, rx + 16, ry + 1, 20);
               return;
            }

            if (step > 20 && step <= 25) {
               graphics.drawImage(this.rider6aImage, rx + 15, ry + 2, 20);
               return;
            }

            // This last case returns rather than breaking to the label. The effect is the same,
            // since nothing follows the outer switch.
            switch (riderIndex) {
               case 0:
                  this.score += 45;
                  this.trickType = 6;
                  this.trickIndex = 0;
                  this.trickStep = 0;
                  return;
               case 1:
                  this.rider1.riderFrame = 0;
                  this.rider1.trickStep = 0;
                  return;
               case 2:
                  this.rider2.riderFrame = 0;
                  this.rider2.trickStep = 0;
                  return;
               case 3:
                  this.rider3.riderFrame = 0;
                  this.rider3.trickStep = 0;
            }
      }

   }

   /**
    * Pause and game over each replace the whole scene. Otherwise paint draws back to front: sky,
    * hills, ground, finish lines and obstacles, player, opponents, dust, then HUD counters, trick
    * banner, speed gauge and start prompt.
    */
   public final void paint(Graphics graphics) {
      // While paused only the grey bar and the PAUSE text are drawn, so no other field is read.
      if (this.paused) {
         graphics.setColor(158, 158, 158);
         graphics.fillRect(5, 170, 350, 20);
         this.midlet.textRenderer.setStyle(Font.STYLE_UNDERLINED);
         this.midlet.textRenderer.drawText(graphics, "PAUSE", 180, 170, 17);
      } else if (this.gameOver) {
         graphics.drawImage(this.gameOverImage, 180, 80, 17);
      } else {
         graphics.drawImage(this.bgSkyImage, 0, 0, 20);
         // Four hill copies 240 px apart, all moved left by bgScroll, with their top at y 143.
         graphics.drawImage(this.bgHillsImage, -240 - this.bgScroll, 143, 20);
         graphics.drawImage(this.bgHillsImage, 0 - this.bgScroll, 143, 20);
         graphics.drawImage(this.bgHillsImage, 240 - this.bgScroll, 143, 20);
         graphics.drawImage(this.bgHillsImage, 480 - this.bgScroll, 143, 20);
         // Six ground tiles 144 px apart move left with roadScroll, with their top at y 286.
         graphics.drawImage(this.bgGroundImage, -288 - this.roadScroll, 286, 20);
         graphics.drawImage(this.bgGroundImage, -144 - this.roadScroll, 286, 20);
         graphics.drawImage(this.bgGroundImage, 0 - this.roadScroll, 286, 20);
         graphics.drawImage(this.bgGroundImage, 144 - this.roadScroll, 286, 20);
         graphics.drawImage(this.bgGroundImage, 288 - this.roadScroll, 286, 20);
         graphics.drawImage(this.bgGroundImage, 432 - this.roadScroll, 286, 20);
         // Track objects have fixed world x values and scrollX moves them all together. Example:
         // with scrollX 440 the obstacle at 469 is drawn at x 29, while 440 also lies in the first
         // trick window, 401..475.
         graphics.drawImage(this.finishImage, 0 - this.scrollX, 170, 20);
         graphics.drawImage(this.obstacle4Image, 469 - this.scrollX, 232, 20);
         graphics.drawImage(this.obstacle2Image, 2264 - this.scrollX, 224, 20);
         graphics.drawImage(this.obstacle4Image, 2423 - this.scrollX, 232, 20);
         graphics.drawImage(this.obstacle1Image, 2352 - this.scrollX, 232, 20);
         graphics.drawImage(this.obstacle3Image, 4122 - this.scrollX, 207, 20);
         graphics.drawImage(this.finishImage, 4800 - this.scrollX, 170, 20);
         // rideMode 1 and 2 are crash animations facing opposite ways, stepping through over1,
         // over2 and then a fall frame at crashFrame 5 and 10.
         if (this.rideMode == 1) {
            graphics.drawImage(this.over4Image, this.riderX + 10, this.riderY + 30 + 40, 20);
            // crashFrame below 5 shows over1, 5..9 over2, 10..14 fall1 and 15 or more fall2. over3
            // is added from 10 on.
            if (this.crashFrame < 5) {
               graphics.drawImage(this.over1Image, this.riderX, this.riderY + 10 + 40, 20);
            } else if (this.crashFrame >= 5 && this.crashFrame < 10) {
               graphics.drawImage(this.over2Image, this.riderX, this.riderY + 20 + 40, 20);
            } else {
               if (this.crashFrame >= 10 && this.crashFrame < 15) {
                  graphics.drawImage(this.fall1Image, this.riderX, this.riderY - 20 + 40, 20);
               } else {
                  graphics.drawImage(this.fall2Image, this.riderX, this.riderY - 20 + 40, 20);
               }

               graphics.drawImage(this.over3Image, this.riderX, this.riderY + 34 + 40, 20);
            }
         } else if (this.rideMode == 2) {
            // Mirror of mode 1: the bike image stays at riderX while the figure is drawn 20 to 30
            // px to the right of it.
            graphics.drawImage(this.over4Image, this.riderX, this.riderY + 30 + 40, 20);
            if (this.crashFrame < 5) {
               graphics.drawImage(this.over1Image, this.riderX + 20, this.riderY + 10 + 40, 20);
            } else if (this.crashFrame >= 5 && this.crashFrame < 10) {
               graphics.drawImage(this.over2Image, this.riderX + 25, this.riderY + 20 + 40, 20);
            } else {
               if (this.crashFrame >= 10 && this.crashFrame < 15) {
                  graphics.drawImage(this.fall1Image, this.riderX + 30, this.riderY - 20 + 40, 20);
               } else {
                  graphics.drawImage(this.fall2Image, this.riderX + 30, this.riderY - 20 + 40, 20);
               }

               graphics.drawImage(this.over3Image, this.riderX + 30, this.riderY + 34 + 40, 20);
            }
         } else if (this.midlet.menu.gameMode == 1) {
            if (this.spriteFrame == 0) {
               switch (this.midlet.menu.bikeColor) {
                  case 0:
                     this.drawBike(graphics, this.trickIndex, this.riderX + 15, this.riderY + 40, this.wheel1Image, this.wheel2Image, this.blueBikeImage, this.wheelFrame, this.trickStep, 0);
                     break;
                  case 1:
                     this.drawBike(graphics, this.trickIndex, this.riderX + 15, this.riderY + 40, this.redWheel1Image, this.redWheel2Image, this.redBikeImage, this.wheelFrame, this.trickStep, 0);
               }
            } else {
               this.drawSprite(graphics, this.spriteFrame, this.riderX + 15, this.riderY + 40, this.midlet.menu.bikeColor);
            }
         } else if (this.spriteFrame == 0) {
            this.drawBike(graphics, this.trickIndex, this.riderX + 15, this.riderY + 40, this.wheel1Image, this.wheel2Image, this.blueBikeImage, this.wheelFrame, this.trickStep, 0);
         } else {
            this.drawSprite(graphics, this.spriteFrame, this.riderX + 15, this.riderY + 40, 0);
         }

         // Opponents always take the colour the player did not pick. With bikeColor 1, rider1 uses
         // the blue bike and sprite set 0; otherwise it uses the red bike and set 1. Riders 2 and
         // 3 follow the same rule, always with the first wheel pair.
         if (this.midlet.menu.gameMode == 1) {
            if (this.midlet.menu.bikeColor == 1) {
               if (this.rider1.spriteFrame == 0) {
                  this.drawBike(graphics, this.rider1.riderFrame, this.rider1.x - this.cameraX + 15, this.rider1.y + 40, this.wheel1Image, this.wheel2Image, this.blueBikeImage, this.rider1.wheelState, this.rider1.trickStep, 1);
               } else {
                  this.drawSprite(graphics, this.rider1.spriteFrame, this.rider1.x - this.cameraX + 15, this.rider1.y + 40, 0);
               }
            } else if (this.rider1.spriteFrame == 0) {
               this.drawBike(graphics, this.rider1.riderFrame, this.rider1.x - this.cameraX + 15, this.rider1.y + 40, this.redWheel1Image, this.redWheel2Image, this.redBikeImage, this.rider1.wheelState, this.rider1.trickStep, 1);
            } else {
               this.drawSprite(graphics, this.rider1.spriteFrame, this.rider1.x - this.cameraX + 15, this.rider1.y + 40, 1);
            }

            if (this.midlet.menu.bikeColor == 0) {
               if (this.rider2.spriteFrame == 0) {
                  this.drawBike(graphics, this.rider2.riderFrame, this.rider2.x - this.cameraX + 15, this.rider2.y + 40, this.wheel1Image, this.wheel2Image, this.redBikeImage, this.rider2.wheelState, this.rider2.trickStep, 2);
               } else {
                  this.drawSprite(graphics, this.rider2.spriteFrame, this.rider2.x - this.cameraX + 15, this.rider2.y + 40, 1);
               }
            } else if (this.rider2.spriteFrame == 0) {
               this.drawBike(graphics, this.rider2.riderFrame, this.rider2.x - this.cameraX + 15, this.rider2.y + 40, this.wheel1Image, this.wheel2Image, this.blueBikeImage, this.rider2.wheelState, this.rider2.trickStep, 2);
            } else {
               this.drawSprite(graphics, this.rider2.spriteFrame, this.rider2.x - this.cameraX + 15, this.rider2.y + 40, 0);
            }

            if (this.midlet.menu.bikeColor == 0) {
               if (this.rider3.spriteFrame == 0) {
                  this.drawBike(graphics, this.rider3.riderFrame, this.rider3.x - this.cameraX + 15, this.rider3.y + 40, this.wheel1Image, this.wheel2Image, this.redBikeImage, this.rider3.wheelState, this.rider3.trickStep, 3);
               } else {
                  this.drawSprite(graphics, this.rider3.spriteFrame, this.rider3.x - this.cameraX + 15, this.rider3.y + 40, 1);
               }
            } else if (this.rider3.spriteFrame == 0) {
               this.drawBike(graphics, this.rider3.riderFrame, this.rider3.x - this.cameraX + 15, this.rider3.y + 40, this.wheel1Image, this.wheel2Image, this.blueBikeImage, this.rider3.wheelState, this.rider3.trickStep, 3);
            } else {
               this.drawSprite(graphics, this.rider3.spriteFrame, this.rider3.x - this.cameraX + 15, this.rider3.y + 40, 0);
            }
         }

         // The player's dust is drawn at riderX, 15 px left of where the bike is drawn. The
         // opponents' dust below adds the same 15 px as their bikes.
         if (this.showDust) {
            this.drawDust(graphics, this.dustFrame, this.riderX, this.riderY + 40);
         }

         if (this.midlet.menu.gameMode == 1) {
            if (this.rider1.showDust) {
               this.drawDust(graphics, this.rider1.dustFrame, this.rider1.x - this.cameraX + 15, this.rider1.y + 40);
            }

            if (this.rider2.showDust) {
               this.drawDust(graphics, this.rider2.dustFrame, this.rider2.x - this.cameraX + 15, this.rider2.y + 40);
            }

            if (this.rider3.showDust) {
               this.drawDust(graphics, this.rider3.dustFrame, this.rider3.x - this.cameraX + 15, this.rider3.y + 40);
            }

            // The lap counter reads current dash four: lap1 only while lapPhase is 1, otherwise
            // lapNumber 2, 3 or 4 picks the digit. The total after the dash is always the 4 image.
            if (this.lapPhase == 1) {
               graphics.drawImage(this.lap1Image, 176, 321, 20);
            } else if (this.lapNumber == 2) {
               graphics.drawImage(this.lap2Image, 176, 321, 20);
            } else if (this.lapNumber == 3) {
               graphics.drawImage(this.lap3Image, 176, 321, 20);
            } else if (this.lapNumber == 4) {
               graphics.drawImage(this.lap4Image, 176, 321, 20);
            }

            graphics.drawImage(this.lapDashImage, 195, 321, 20);
            graphics.drawImage(this.lap4Image, 210, 321, 20);
         }

         graphics.drawImage(this.keysImage, 3, 324, 20);
         graphics.drawImage(this.speedLabelImage, 2, 4, 20);
         graphics.drawImage(this.timeLabelImage, 9, 20, 20);
         String digits;
         // Values below 10 get a leading 0 image. Values 10..99 are split by turning them into a
         // string and parsing each character. Example: 42 draws digit 4 at x 50 and digit 2 at x
         // 58. Values of 100 or more draw no digits.
         if (this.nosCount < 10) {
            graphics.drawImage(this.nosDigits[0], 50, 20, 20);
            graphics.drawImage(this.nosDigits[this.nosCount], 58, 20, 20);
         } else if (this.nosCount >= 10 && this.nosCount < 100) {
            digits = "" + this.nosCount;
            graphics.drawImage(this.nosDigits[Integer.parseInt(digits.substring(0, 1))], 50, 20, 20);
            graphics.drawImage(this.nosDigits[Integer.parseInt(digits.substring(1))], 58, 20, 20);
         }

         graphics.drawImage(this.nosDotImage, 66, 20, 20);
         // The same two-digit scheme for boostLevel, placed after the dot at x 70 and 78.
         if (this.boostLevel < 10) {
            graphics.drawImage(this.nosDigits[0], 70, 20, 20);
            graphics.drawImage(this.nosDigits[this.boostLevel], 78, 20, 20);
         } else if (this.boostLevel >= 10 && this.boostLevel < 100) {
            digits = "" + this.boostLevel;
            graphics.drawImage(this.nosDigits[Integer.parseInt(digits.substring(0, 1))], 70, 20, 20);
            graphics.drawImage(this.nosDigits[Integer.parseInt(digits.substring(1))], 78, 20, 20);
         }

         // Score is zero-padded to three digits, right-aligned at x 227. Example: 45 draws 0, 4
         // and 5 at x 211, 219 and 227. From 1000 to 9999 a fourth digit goes at x 203 and the
         // label moves 8 px left to 158. 10000 or more draws neither label nor digits.
         if (this.score < 10) {
            graphics.drawImage(this.scoreLabelImage, 166, 346, 20);
            graphics.drawImage(this.scoreDigits[0], 211, 346, 20);
            graphics.drawImage(this.scoreDigits[0], 219, 346, 20);
            graphics.drawImage(this.scoreDigits[this.score], 227, 346, 20);
         } else if (this.score >= 10 && this.score < 100) {
            graphics.drawImage(this.scoreLabelImage, 166, 346, 20);
            digits = "" + this.score;
            graphics.drawImage(this.scoreDigits[0], 211, 346, 20);
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(0, 1))], 219, 346, 20);
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(1))], 227, 346, 20);
         } else if (this.score >= 100 && this.score < 1000) {
            graphics.drawImage(this.scoreLabelImage, 166, 346, 20);
            digits = "" + this.score;
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(0, 1))], 211, 346, 20);
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(1, 2))], 219, 346, 20);
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(2))], 227, 346, 20);
         } else if (this.score >= 1000 && this.score < 10000) {
            graphics.drawImage(this.scoreLabelImage, 158, 346, 20);
            digits = "" + this.score;
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(0, 1))], 203, 346, 20);
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(1, 2))], 211, 346, 20);
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(2, 3))], 219, 346, 20);
            graphics.drawImage(this.scoreDigits[Integer.parseInt(digits.substring(3))], 227, 346, 20);
         }

         // trickType 1..8 picks a banner centred on x 180. Anchor 17 is Graphics.TOP |
         // Graphics.HCENTER.
         if (this.trickType > 0) {
            switch (this.trickType) {
               case 1:
                  graphics.drawImage(this.jump1Image, 180, 100, 17);
                  break;
               case 2:
                  graphics.drawImage(this.jump2Image, 180, 100, 17);
                  break;
               case 3:
                  graphics.drawImage(this.jump3Image, 180, 100, 17);
                  break;
               case 4:
                  graphics.drawImage(this.jump4Image, 180, 100, 17);
                  break;
               case 5:
                  graphics.drawImage(this.jump5Image, 180, 100, 17);
                  break;
               case 6:
                  graphics.drawImage(this.jump6Image, 180, 100, 17);
                  break;
               case 7:
                  graphics.drawImage(this.jump8Image, 180, 100, 17);
                  break;
               case 8:
                  graphics.drawImage(this.jump7Image, 180, 100, 17);
            }

            // Stars cycle through three positions twice, five trickFrame values each, so the
            // banner lasts 30 values of trickFrame before the else branch clears it. Example:
            // trickFrame 12 shows star1 at (172, 160).
            if (this.trickFrame < 5) {
               graphics.drawImage(this.star3Image, 127, 85, 17);
            } else if (this.trickFrame >= 5 && this.trickFrame < 10) {
               graphics.drawImage(this.star2Image, 222, 80, 17);
            } else if (this.trickFrame >= 10 && this.trickFrame < 15) {
               graphics.drawImage(this.star1Image, 172, 160, 17);
            } else if (this.trickFrame >= 15 && this.trickFrame < 20) {
               graphics.drawImage(this.star3Image, 127, 85, 17);
            } else if (this.trickFrame >= 20 && this.trickFrame < 25) {
               graphics.drawImage(this.star2Image, 222, 80, 17);
            } else if (this.trickFrame >= 25 && this.trickFrame < 30) {
               graphics.drawImage(this.star1Image, 172, 160, 17);
            } else {
               this.trickType = 0;
               this.trickFrame = 0;
            }
         }

         // The empty gauge is drawn first, and the filled slices are laid over it.
         graphics.drawImage(this.speed0Image, 51, 5, 20);

         // each bar reveals a 4px slice of the filled speed gauge
         for(int bar = 0; bar < this.nosBars; ++bar) {
            // The clip limits the filled image to one 4 px column. Example: nosBars 3 reveals x
            // 51..62. The clip goes back to the full 360 by 360 area after each slice so later
            // drawing is not cut off.
            graphics.setClip(51 + bar * 4, 5, 4, 9);
            graphics.drawImage(this.speed1Image, 51, 5, 20);
            graphics.setClip(0, 0, 360, 360);
         }

         // Reaching lap 4 sets gameOver here, so the next paint shows the game-over image instead
         // of the track.
         if (this.lapNumber == 4) {
            this.gameOver = true;
         }

         // Until the fire key sets started, a black box with the press hint covers the middle of
         // the screen.
         if (!this.started) {
            graphics.setColor(0, 0, 0);
            graphics.fillRect(123, 117, 115, 29);
            graphics.drawImage(this.pressHint, 180, 122, 17);
         }

      }
   }

   /**
    * Cycles four dust images, two frame values each, centred 10 px right of x and 30 px below y.
    * Frame 8 or more draws nothing.
    */
   private void drawDust(Graphics graphics, int frame, int x, int y) {
      if (frame < 2) {
         graphics.drawImage(this.dust1Image, x + 10, y + 30, 17);
      } else if (frame >= 2 && frame < 4) {
         graphics.drawImage(this.dust2Image, x + 10, y + 30, 17);
      } else if (frame >= 4 && frame < 6) {
         graphics.drawImage(this.dust3Image, x + 10, y + 30, 17);
      } else if (frame >= 6 && frame < 8) {
         graphics.drawImage(this.dust4Image, x + 10, y + 30, 17);
      }

   }

   /**
    * Maps keys to field changes. Only -7 requests a repaint here, and -6 switches the display to
    * the menu.
    */
   public final void keyPressed(int keyCode) {
      switch (keyCode) {
         // -7 toggles pause and repaints at once so PAUSE appears without waiting for another
         // frame.
         case -7:
            this.paused = !this.paused;
            this.repaint();
            return;
         // -6 relabels the menu's first item Continue, selects it, sets the menu screen to 3 and
         // gameLoop.state to 0, then shows the menu.
         case -6:
            this.menuOpen = true;
            this.midlet.menu.items[0] = "Continue";
            this.midlet.menu.selected = 0;
            this.midlet.menu.screen = 3;
            this.midlet.gameLoop.state = 0;
            this.midlet.display.setCurrent(this.midlet.menu);
            return;
         // -5 and 5 act as fire. The first press only sets started. A later press while gameOver
         // is set puts countdown at 15. In riding mode either press also sets moveDir 0 and
         // accelerate 1.
         case -5:
         case KEY_NUM5:
            if (!this.started) {
               this.started = true;
            } else if (this.gameOver) {
               this.countdown = 15;
            }

            if (this.rideMode == 0) {
               this.moveDir = 0;
               this.accelerate = 1;
            }
            break;
         case KEY_NUM0:
         case KEY_NUM6:
            // The forward sequence needs riding mode, trickIndex 0 or 10, moveDir other than 1,
            // and scrollX in 401..475, 2191..2265 or 4053..4150 unless unlocked. Example: scrollX
            // 2200 qualifies, 2300 does not.
            if ((this.trickIndex == 0 && this.rideMode == 0 && this.moveDir != 1 || this.trickIndex == 10 && this.rideMode == 0 && this.moveDir != 1) && (this.scrollX > 400 && this.scrollX <= 475 || this.scrollX > 2190 && this.scrollX <= 2265 || this.scrollX > 4052 && this.scrollX <= 4150 || this.unlocked)) {
               this.moveDir = 2;
               if (this.spriteFrame == 0) {
                  // Forward tricks start the sprite sequence at frame 1; drawSprite indexes the
                  // 36-entry sprite array directly, so spriteFrame must stay within 0..35.
                  this.spriteFrame = 1;
               }
            }
            break;
         case KEY_NUM1:
            // Keys 1, 2, 3, 7, 8 and 9 pick drawBike tricks 1..6 only when unlocked and idle;
            // spriteFrame is cleared so paint draws the bike rather than a sprite.
            if (this.unlocked && this.trickIndex == 0 && this.rideMode == 0) {
               this.trickIndex = 1;
               this.spriteFrame = 0;
            }
            break;
         case KEY_NUM2:
            if (this.unlocked && this.trickIndex == 0 && this.rideMode == 0) {
               this.trickIndex = 2;
               this.spriteFrame = 0;
            }
            break;
         case KEY_NUM3:
            if (this.unlocked && this.trickIndex == 0 && this.rideMode == 0) {
               this.trickIndex = 3;
               this.spriteFrame = 0;
            }
            break;
         case KEY_NUM4:
            if ((this.trickIndex == 0 && this.rideMode == 0 && this.moveDir != 2 || this.trickIndex == 10 && this.rideMode == 0 && this.moveDir != 2) && (this.scrollX > 400 && this.scrollX <= 475 || this.scrollX > 2190 && this.scrollX <= 2265 || this.scrollX > 4052 && this.scrollX <= 4150 || this.unlocked)) {
               this.moveDir = 1;
               if (this.spriteFrame == 0) {
                  // The backward sequence starts from sprite 35, the opposite end from where the
                  // forward one starts.
                  this.spriteFrame = 35;
               }
            }
            break;
         case KEY_NUM7:
            if (this.unlocked && this.trickIndex == 0 && this.rideMode == 0) {
               this.trickIndex = 4;
               this.spriteFrame = 0;
            }
            break;
         case KEY_NUM8:
            if (this.unlocked && this.trickIndex == 0 && this.rideMode == 0) {
               this.trickIndex = 5;
               this.spriteFrame = 0;
            }
            break;
         case KEY_NUM9:
            if (this.unlocked && this.trickIndex == 0 && this.rideMode == 0) {
               this.trickIndex = 6;
               this.spriteFrame = 0;
            }
            break;
         default:
            switch (this.getGameAction(keyCode)) {
               // UP returns without change, and DOWN does nothing.
               case UP:
                  return;
               case LEFT:
                  // Mirrors KEY_NUM4: LEFT starts the backward sequence under the same
                  // position windows.
                  if ((this.trickIndex == 0 && this.rideMode == 0 && this.moveDir != 2 || this.trickIndex == 10 && this.rideMode == 0 && this.moveDir != 2) && (this.scrollX > 400 && this.scrollX <= 475 || this.scrollX > 2190 && this.scrollX <= 2265 || this.scrollX > 4052 && this.scrollX <= 4150 || this.unlocked)) {
                     this.moveDir = 1;
                     if (this.spriteFrame == 0) {
                        this.spriteFrame = 35;
                     }
                  }
                  break;
               case RIGHT:
                  // Mirrors KEY_NUM6: RIGHT starts the forward sequence under the same
                  // position windows.
                  if ((this.trickIndex == 0 && this.rideMode == 0 && this.moveDir != 1 || this.trickIndex == 10 && this.rideMode == 0 && this.moveDir != 1) && (this.scrollX > 400 && this.scrollX <= 475 || this.scrollX > 2190 && this.scrollX <= 2265 || this.scrollX > 4052 && this.scrollX <= 4150 || this.unlocked)) {
                     this.moveDir = 2;
                     if (this.spriteFrame == 0) {
                        this.spriteFrame = 1;
                     }
                  }
                  break;
               case DOWN:
            }
      }

   }

   /**
    * Only the fire keys are handled on release: releasing 5 or -5 clears accelerate whatever the
    * ride mode.
    */
   public final void keyReleased(int keyCode) {
      switch (keyCode) {
         case -5:
         case KEY_NUM5:
            this.accelerate = 0;
      }

   }
}
