/*
 * Reports whether any given loading part is running, stopping at the first running one; with no
 * parts it returns false.
 */
package animation2;

import loading.LoadingPart;

public class AnimatorUtils {

    public static boolean isAnyRunning(LoadingPart... parts) {


        for (LoadingPart m : parts){
            if (m.isRunning())
                return true;
        }
        return false;
    }
}
