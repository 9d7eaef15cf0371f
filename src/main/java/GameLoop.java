/*
 * Moves the game on a background thread: run calls step about every 50 ms under the loop's own
 * lock, and only while state is 1. In a game over, step counts the pause down and hands control
 * back to the menu. In a started, unpaused race it speeds the bike, turns flips, flies ramp jumps
 * and, in race mode, moves the three opponents. The state lives in GameCanvas and Rider fields
 * that the key handlers and drawing also use.
 */
import javax.microedition.media.Player;

/**
 * Runs the race: one step a tick of about 50 ms while state is 1, then a repaint.
 */
public final class GameLoop implements Runnable {
   // A jump lasts AIR ticks, long enough for a 35-step trick begun in its first few ticks.
   static final int AIR = 44;
   // The ramps stand at the ends of the trick windows that GameCanvas.keyPressed checks.
   static final int[] RAMPS = {475, 2265, 4150};
   DareDevil240 midlet;
   // 0: the race is not running; 1: running.
   int state;
   boolean running = true;
   /**
    * Ticks since the player's jump began; the arc and the landing follow from it.
    */
   private int airTick;
   private int riderJumps;

   public GameLoop(DareDevil240 devil) {
      this.midlet = devil;
   }

   public final void run() {
      while (this.running) {
         synchronized (this) {
            if (this.state == 1) {
               this.step();
            }
         }

         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
         }
      }
   }

   // A missing or failing player never stops the game.
   private void play(Player player, boolean on) {
      try {
         if (on) {
            player.start();
         } else {
            player.stop();
         }
      } catch (Exception e) {
      }
   }

   public final void step() {
      GameCanvas canvas = this.midlet.canvas;
      if (canvas.gameOver) {
         this.play(canvas.actSong, false);
         // The countdown runs only while unpaused; from n it brings the menu back on the nth such
         // tick. The music is stopped on every game-over tick.
         if (!canvas.paused && canvas.countdown > 0 && --canvas.countdown == 0) {
            this.midlet.menu.items[0] = "New Game";
            this.midlet.menu.screen = 0;
            this.midlet.menu.selected = 0;
            this.state = 0;
            this.midlet.display.setCurrent(this.midlet.menu);
         }
      } else if (canvas.started && !canvas.paused) {
         if (canvas.lapPhase == 3) {
            canvas.lapPhase = 1;
            this.play(canvas.actSong, true);
         }

         ++canvas.frameTimer;
         // With frameTimer 30, nosCount is 1 and boostLevel is 150 % 100 = 50.
         canvas.nosCount = canvas.frameTimer / 20;
         canvas.boostLevel = canvas.frameTimer * 5 % 100;
         this.ride(canvas);
         this.trick(canvas);
         this.jump(canvas);
         if (this.midlet.menu.gameMode == 1) {
            this.moveRider(canvas.rider1);
            this.moveRider(canvas.rider2);
            this.moveRider(canvas.rider3);
         }
      }

      canvas.repaint();
   }

   private void ride(GameCanvas canvas) {
      // nosBars is the speed in px a tick. It rises by one to 10 while accelerating and not
      // crashed, and otherwise falls by one to 0. From rest, 30 accelerating ticks move 55 + 20 ×
      // 10 = 255 px.
      if (canvas.accelerate == 1 && canvas.rideMode == 0) {
         if (canvas.nosBars < 10) {
            ++canvas.nosBars;
         }
      } else if (canvas.nosBars > 0) {
         --canvas.nosBars;
      }

      int from = canvas.scrollX;
      canvas.scrollX += canvas.nosBars;
      canvas.roadScroll = (canvas.roadScroll + canvas.nosBars) % 144;
      canvas.bgScroll = (canvas.bgScroll + canvas.nosBars / 2) % 240;
      if (canvas.nosBars > 0) {
         canvas.wheelState = (canvas.wheelState + 1) % 4;
         canvas.wheelFrame = (canvas.wheelFrame + 1) % 8;
      }

      for(int idx = 0; idx < RAMPS.length; ++idx) {
         // A ramp is jumped on the tick whose move carries scrollX from below it to at or past it;
         // while unlocked stays set, later ramps are skipped.
         if (!canvas.unlocked && from < RAMPS[idx] && canvas.scrollX >= RAMPS[idx]) {
            canvas.unlocked = true;
            this.airTick = 0;
         }
      }

      // The track is 4800 px and the overshoot is kept, so 4805 becomes 5 on the next lap.
      if (canvas.scrollX > 4800) {
         canvas.scrollX -= 4800;
         ++canvas.lapNumber;
         canvas.lapPhase = 2;
      }

      canvas.cameraX = canvas.scrollX;
   }

   // Flips turn here; the air tricks 1..6 only count their steps, since drawBike ends them.
   private void trick(GameCanvas canvas) {
      // A nonzero spriteFrame is a flip. moveDir 2 counts it up, and from 1 it passes 35 on the
      // 35th tick; moveDir 1 counts it down to 0. Either end clears the trick and scores 50.
      if (canvas.spriteFrame != 0) {
         canvas.trickIndex = 10;
         if (canvas.moveDir == 2 && ++canvas.spriteFrame > 35) {
            canvas.spriteFrame = 0;
            canvas.trickType = 7;
         } else if (canvas.moveDir == 1 && --canvas.spriteFrame == 0) {
            canvas.trickType = 8;
         }

         if (canvas.spriteFrame == 0) {
            canvas.trickIndex = 0;
            canvas.score += 50;
         }
      } else if (canvas.trickIndex > 0 && canvas.trickIndex < 10) {
         ++canvas.trickStep;
      }

      if (canvas.trickType > 0) {
         ++canvas.trickFrame;
      }
   }

   private void jump(GameCanvas canvas) {
      // Because of the &&, crashFrame counts only during a crash; 30 such ticks bring the rider up
      // with every trick cleared.
      if (canvas.rideMode != 0 && ++canvas.crashFrame >= 30) {
         canvas.rideMode = 0;
         canvas.crashFrame = 0;
         canvas.trickIndex = 0;
         canvas.trickStep = 0;
         canvas.spriteFrame = 0;
         canvas.moveDir = -2;
      }

      if (canvas.showDust && ++canvas.dustFrame > 7) {
         canvas.showDust = false;
      }

      if (canvas.unlocked) {
         ++this.airTick;
         // This is a parabola over AIR ticks with the ground at 205: airTick 22 gives 205 - 22 ×
         // 22 / 4 = 84, and airTick 44 is back at 205.
         canvas.riderY = 205 - this.airTick * (AIR - this.airTick) / 4;
         if (this.airTick >= AIR) {
            canvas.unlocked = false;
            // Landing with a trick still running is a crash: rideMode 2 for moveDir 1, otherwise
            // 1, and the speed is cut to 0. A clean landing raises dust for 8 ticks.
            if (canvas.trickIndex != 0 || canvas.spriteFrame != 0) {
               canvas.rideMode = canvas.moveDir == 1 ? 2 : 1;
               canvas.nosBars = 0;
               this.play(canvas.fallSong, true);
            } else {
               canvas.showDust = true;
               canvas.dustFrame = 0;
            }
         }
      }
   }

   // A rider's jump is measured in track px, its speed times AIR, so its arc needs no clock.
   private void moveRider(Rider rider) {
      rider.x += rider.speed;
      if (rider.x > 4800) {
         rider.x -= 4800;
      }

      rider.wheelState = (rider.wheelState + 1) % 4;
      if (rider.spriteFrame != 0) {
         rider.spriteFrame = (rider.spriteFrame + 1) % 36;
      } else if (rider.riderFrame != 0) {
         ++rider.trickStep;
      }

      if (rider.showDust && ++rider.dustFrame > 7) {
         rider.showDust = false;
      }

      int air = rider.speed * AIR;
      rider.y = 205;
      for(int idx = 0; idx < RAMPS.length; ++idx) {
         int past = rider.x - RAMPS[idx] - 40;
         if (past >= 0 && past < air) {
            // past is speed × t after t ticks of air, so this equals 205 - t × (AIR - t) / 4, the
            // player's arc. At speed 7, past 154 gives 205 - 121 = 84.
            rider.y = 205 - past * (air - past) / (4 * rider.speed * rider.speed);
            // This holds on one tick per ramp, so each jump starts exactly one trick.
            if (past < rider.speed) {
               // One jump in seven is a flip and the rest the pose tricks 1..6 in turn.
               int trick = this.riderJumps++ % 7;
               if (trick == 0) {
                  rider.spriteFrame = 1;
               } else {
                  rider.riderFrame = trick;
                  rider.trickStep = 0;
               }
            }
         } else if (past >= air && past < air + rider.speed) {
            rider.showDust = true;
            rider.dustFrame = 0;
         }
      }
   }
}
