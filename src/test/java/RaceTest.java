/*
 * Starts the MIDlet once for all tests and reaches each race through the menu's own keys. Each
 * race is then held, with state 0 stopping the loop thread, and the test steps it itself through
 * tick, so every count of ticks, px and points is exact. Checks cover menu choices, speed, flips,
 * jumps, crashes, opponents, laps, pause and pixels of painted frames.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator's headless device; keys go through the canvases'
 * keyPressed and the race ticks through the loop's own step.
 */
public class RaceTest {
   static DareDevil240 midlet;
   static GameCanvas canvas;

   @BeforeClass
   public static void start() {
      // The system class loader makes the running MIDlet the same DareDevil240 class that is cast
      // to below.
      Headless.main(new String[]{"--usesystemclassloader", "--resizableDevice", "360", "360", "DareDevil240"});
      midlet = (DareDevil240) MIDletBridge.getCurrentMIDlet();
      canvas = midlet.canvas;
   }

   static void key(int action) {
      // The action becomes a device key code, so that Menu's own getGameAction turns it back.
      midlet.menu.keyPressed(midlet.menu.getKeyCode(action));
   }

   // From the main list: New Game, then the mode and the bike by their places in the lists.
   static void pickRace(int mode, int color) {
      // Starts from the first row of the main list, whatever screen an earlier test left.
      midlet.menu.screen = 0;
      midlet.menu.selected = 0;
      key(Canvas.FIRE);
      for(int idx = 0; idx < mode; ++idx) {
         key(Canvas.DOWN);
      }
      key(Canvas.FIRE);
      for(int idx = 0; idx < color; ++idx) {
         key(Canvas.DOWN);
      }
      key(Canvas.FIRE);
   }

   // The loop's thread is held, so that the test alone ticks the race.
   static void hold() {
      synchronized (midlet.gameLoop) {
         // Taking the lock means the change can't land mid-step; from then on run only sleeps.
         midlet.gameLoop.state = 0;
      }
   }

   // A race of the given mode, started with 5 and accelerating.
   static void ride(int mode) {
      pickRace(mode, 0);
      hold();
      canvas.keyPressed(Canvas.KEY_NUM5);
   }

   // MicroEmulator shows a screen on its own event thread, shortly after setCurrent.
   static void assertShown(Displayable screen) throws InterruptedException {
      for(int idx = 0; idx < 100 && midlet.display.getCurrent() != screen; ++idx) {
         Thread.sleep(20);
      }
      assertSame(screen, midlet.display.getCurrent());
   }

   static void tick(int count) {
      for(int idx = 0; idx < count; ++idx) {
         midlet.gameLoop.step();
         // The drawing ends tricks, so each step is painted at once.
         canvas.serviceRepaints();
      }
   }

   // Rides until scrollX reaches the given track position.
   static void rideTo(int position) {
      while (canvas.scrollX < position) {
         tick(1);
      }
   }

   static void land() {
      while (canvas.unlocked) {
         tick(1);
      }
   }

   @Test
   public void newGameRaceRedStartsTheRace() throws InterruptedException {
      pickRace(1, 1);
      assertShown(canvas);
      assertEquals(1, midlet.menu.gameMode);
      assertEquals(1, midlet.menu.bikeColor);
      assertEquals(1, midlet.gameLoop.state);
      assertEquals(1, canvas.lapNumber);
      assertEquals(3, canvas.lapPhase);
      assertFalse(canvas.started);
      assertEquals(10, canvas.rider1.x);
   }

   @Test
   public void continueReturnsToTheRaceUnchanged() throws InterruptedException {
      ride(0);
      tick(20);
      int position = canvas.scrollX;
      canvas.keyPressed(-6);
      assertShown(midlet.menu);
      assertEquals("Continue", midlet.menu.items[0]);
      assertEquals(0, midlet.gameLoop.state);
      // The loop's thread waits while the race is checked, unchanged.
      synchronized (midlet.gameLoop) {
         key(Canvas.FIRE);
         assertEquals(1, midlet.gameLoop.state);
         assertFalse(canvas.menuOpen);
         assertEquals(position, canvas.scrollX);
         assertEquals(1, canvas.lapNumber);
      }
      assertShown(canvas);
      // Stops the loop thread again, since resuming set it running.
      hold();
   }

   @Test
   public void fiveStartsTheRideAndReleasingSlows() {
      pickRace(0, 0);
      hold();
      tick(5);
      // Before 5 the race isn't started, so ticks leave it still.
      assertEquals(0, canvas.frameTimer);
      assertEquals(0, canvas.scrollX);
      canvas.keyPressed(Canvas.KEY_NUM5);
      tick(30);
      assertEquals(1, canvas.lapPhase);
      assertEquals(10, canvas.nosBars);
      assertEquals(1, canvas.nosCount);
      assertEquals(50, canvas.boostLevel);
      assertEquals(255, canvas.scrollX);
      canvas.keyReleased(Canvas.KEY_NUM5);
      tick(3);
      assertEquals(7, canvas.nosBars);
   }

   @Test
   public void mudShowsUnderTheBikeOnTheGround() {
      ride(0);
      while (canvas.wheelFrame != 1) {
         tick(1);
      }
      Image screen = Image.createImage(360, 360);
      canvas.paint(screen.getGraphics());
      int[] pixel = new int[1];
      screen.getRGB(pixel, 0, 1, 47, 282, 1, 1);
      assertEquals(0x644628, pixel[0] & 0xFFFFFF);
   }

   @Test
   public void flipKeysWorkOnlyInTheWindowsOrInTheAir() {
      ride(0);
      tick(5);
      // After 5 ticks scrollX is 1 + 2 + 3 + 4 + 5 = 15, outside every trick window, so both keys
      // are ignored.
      canvas.keyPressed(Canvas.KEY_NUM6);
      canvas.keyPressed(Canvas.KEY_NUM4);
      tick(1);
      assertEquals(0, canvas.spriteFrame);
      assertEquals(0, canvas.trickIndex);
      rideTo(401);
      canvas.keyPressed(Canvas.KEY_NUM6);
      // Past 401, inside the first ramp's window, 6 starts a flip, and one tick takes spriteFrame
      // from 1 to 2.
      tick(1);
      assertEquals(10, canvas.trickIndex);
      assertEquals(2, canvas.spriteFrame);
   }

   @Test
   public void forwardFlipOverTheRampScores() {
      ride(0);
      rideTo(440);
      // Started just before the ramp at 475, the 35-tick flip ends within the 44 ticks of air.
      canvas.keyPressed(Canvas.KEY_NUM6);
      rideTo(476);
      assertTrue(canvas.unlocked);
      assertTrue(canvas.riderY < 205);
      land();
      assertEquals(205, canvas.riderY);
      assertEquals(0, canvas.rideMode);
      assertEquals(50, canvas.score);
      assertEquals(7, canvas.trickType);
      assertTrue(canvas.showDust);
   }

   @Test
   public void airTrickScores() {
      ride(0);
      rideTo(476);
      canvas.keyPressed(Canvas.KEY_NUM1);
      // This leaves the jump at airTick 41 of 44, still in the air, with the pose trick already
      // ended by the drawing.
      tick(40);
      assertEquals(20, canvas.score);
      assertEquals(1, canvas.trickType);
      assertEquals(0, canvas.trickIndex);
   }

   @Test
   public void landingMidTrickCrashesThenRecovers() {
      ride(0);
      rideTo(476);
      tick(20);
      // At airTick 21 this flip is still running at landing. Crash mode 2 follows from its moveDir
      // 1.
      canvas.keyPressed(Canvas.KEY_NUM4);
      land();
      assertEquals(2, canvas.rideMode);
      assertEquals(0, canvas.score);
      // crashFrame starts on the tick after landing, so 5 + 25 = 30 ticks bring the rider up.
      tick(5);
      assertEquals(0, canvas.nosBars);
      tick(25);
      assertEquals(0, canvas.rideMode);
      assertEquals(0, canvas.spriteFrame);
      assertEquals(0, canvas.trickIndex);
      assertEquals(205, canvas.riderY);
   }

   @Test
   public void ridersMoveAndJumpWithATrick() {
      ride(1);
      tick(80);
      // Rider 1 moves 7 px a tick from 10; at 570 it is 55 px into its 308 px jump from 515.
      assertEquals(10 + 80 * 7, canvas.rider1.x);
      assertEquals(60 + 80 * 5, canvas.rider3.x);
      assertTrue(canvas.rider1.y < 205);
      assertTrue(canvas.rider1.spriteFrame != 0 || canvas.rider1.riderFrame != 0);
      // At tick 117 rider 1 is at 829, inside the one-tick landing window 308 to 314 px past
      // takeoff, so its dust is still up three ticks later.
      tick(40);
      assertEquals(205, canvas.rider1.y);
      assertTrue(canvas.rider1.showDust);
   }

   @Test
   public void ridersTakeTheOtherColourAndEndTheirTricks() {
      ride(1);
      Image screen = Image.createImage(360, 360);
      canvas.paint(screen.getGraphics());
      int[] pixels = new int[51];
      // Each rider's bike, at x 35, 60 and 85, where no later bike covers it.
      screen.getRGB(pixels, 0, 51, 35, 265, 51, 1);
      for(int idx = 0; idx < 51; idx += 25) {
         assertEquals(0xC82828, pixels[idx] & 0xFFFFFF);
      }
      while (canvas.rider2.riderFrame == 0) {
         tick(1);
      }
      // The drawing ends a rider's trick, so each tick is drawn here.
      for(int idx = 0; idx < 40; ++idx) {
         tick(1);
         canvas.paint(screen.getGraphics());
      }
      assertEquals(0, canvas.rider2.riderFrame);
   }

   @Test
   public void threeLapsEndTheRaceAndFiveReturnsToTheMenu() throws InterruptedException {
      ride(1);
      // Three laps of 4800 px at up to 10 px a tick take under 1500 ticks.
      for(int idx = 0; idx < 3000 && !canvas.gameOver; ++idx) {
         tick(1);
      }
      assertTrue(canvas.gameOver);
      assertEquals(4, canvas.lapNumber);
      int position = canvas.scrollX;
      tick(5);
      assertEquals(position, canvas.scrollX);
      canvas.keyPressed(Canvas.KEY_NUM5);
      // After 5 the race stays shown for 14 ticks, and the menu returns on the 15th.
      tick(14);
      assertSame(canvas, midlet.display.getCurrent());
      tick(1);
      assertShown(midlet.menu);
      assertEquals("New Game", midlet.menu.items[0]);
      assertEquals(0, midlet.menu.screen);
      assertEquals(0, midlet.gameLoop.state);
   }

   @Test
   public void pauseStopsTheRaceAndTheClock() {
      ride(0);
      tick(10);
      // -7 toggles pause: ten paused ticks leave frameTimer at 10, and one tick after resuming
      // makes it 11.
      canvas.keyPressed(-7);
      int position = canvas.scrollX;
      tick(10);
      assertEquals(10, canvas.frameTimer);
      assertEquals(position, canvas.scrollX);
      canvas.keyPressed(-7);
      tick(1);
      assertEquals(11, canvas.frameTimer);
   }
}
