/*
 * Builds an EGL wrapper, picking the EGL 1.4 or 1.0 implementation from the type of the shared
 * context, and reads the GLES version requested in a config attribute list.
 */
package webrtc.bridge;

import org.amazon.chime.webrtc.EglBase;
import org.amazon.chime.webrtc.EglBase10;
import org.amazon.chime.webrtc.EglBase10Impl;
import org.amazon.chime.webrtc.EglBase14;
import org.amazon.chime.webrtc.EglBase14Impl;

public final class EglBaseFactory {
   // Touches EglBase so that it is initialized together with this class.
   static {
      Object lock = EglBase.lock;
   }

   public static EglBase createEglBase(EglBase.Context sharedConext, int[] configAttributes)
   {
      // With no shared context, EGL 1.4 is used when supported and 1.0 otherwise; either one
      // starts with a null raw context, so nothing is shared.
      if (sharedConext == null) {
         return EglBase14Impl.isEGL14Supported() ? new EglBase14Impl(null, configAttributes) : new EglBase10Impl(null, configAttributes);
      } else if (sharedConext instanceof EglBase14.Context) {
         return new EglBase14Impl(((EglBase14.Context) sharedConext).getRawContext(), configAttributes);
      } else if (sharedConext instanceof EglBase10.Context) {
         return new EglBase10Impl(((EglBase10.Context) sharedConext).getRawContext(), configAttributes);
      } else {
         // Any other Context subtype, including a custom one, raises IllegalArgumentException.
         throw new IllegalArgumentException("Unrecognized Context");
      }
   }

   // Derives the GLES version from the EGL_RENDERABLE_TYPE (12352) attribute value.
   public static int getGlesVersion(int[] configAttributes)
   {
      // Stops one short of the end so a key always has a following value; an empty array skips the
      // loop and yields 1. Only the first matching key counts: {12352, 4} gives 2, {12352, 64}
      // gives 3, {12352, 1} gives 1.
      for (int i = 0; i < configAttributes.length - 1; ++i) {
         if (configAttributes[i] == 12352) {
            switch (configAttributes[i+1]) {
               case 4:
                  return 2;
               case 64:
                  return 3;
               default:
                  return 1;
            }
         }
      }

      return 1;
   }
}
