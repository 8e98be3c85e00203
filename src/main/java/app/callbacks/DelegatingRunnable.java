package app.callbacks;

import app.launcher.SoundPlayer;

/**
 * kind is stored but ignored; running always releases the helper.
 */
public final class DelegatingRunnable implements Runnable {
   public final SoundPlayer helper;
   public final int kind;

   public DelegatingRunnable(SoundPlayer helper, int kind) {
      this.kind = kind;
      this.helper = helper;
   }

   @Override
   public final void run() {
      this.helper.release();
   }
}
