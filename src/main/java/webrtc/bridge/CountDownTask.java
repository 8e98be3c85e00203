/*
 * Runnable that releases one count of a CountDownLatch when run, so a thread blocked in await sees
 * this task's thread reach that point.
 */
package webrtc.bridge;

import java.util.concurrent.CountDownLatch;

public final class CountDownTask implements Runnable {
   public final int variant;
   public final CountDownLatch latch;
   public CountDownTask(CountDownLatch latch, int variant) {
      this.variant = variant;
      this.latch = latch;
   }
   @Override
   public final void run() {
      // The switch has only a default arm, so every variant value counts down.
      switch (variant) {
         default:
            latch.countDown();
            return;
      }
   }
}
