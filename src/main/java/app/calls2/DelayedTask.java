/*
 * Runnable that holds one target, a position pair and a kind chosen by the constructor, and on run
 * applies the action for that kind. Kinds 0 and 1 treat a press as a tap when the target is still
 * near the position recorded when the task was made. Kinds 2 to 5 pass the pair on to a static
 * method of the target's class.
 */
package app.calls2;

import android.app.Activity;

import com.lanlenex.oscar.services.CloseKeyboardButtonService;

import app.core.AppContext;
import app.viewmodel.HelperUtils;

import org.amazon.chime.webrtc.SurfaceTextureHelper;
import org.amazon.chime.webrtc.SurfaceViewRenderer;

public final class DelayedTask implements Runnable {

    public final int kind; // 0: DragTouchListener, 1: CloseKeyboardButtonService, 2: SurfaceTextureHelper, 3: SurfaceViewRenderer, 4: otwebrtc SurfaceTextureHelper, 5: otwebrtc SurfaceViewRenderer
    public final Object target;
    public final int posX;
    public final int posY;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DragTouchListener dragTouchListener = (DragTouchListener) target;
                // Both axes must differ by less than 8. A press recorded at (100, 200), with the
                // picture now at (105, 196), gives differences of 5 and 4 and requests screen
                // sharing, while a drag to (110, 200) gives 10 and does nothing.
                if (Math.abs(posX - dragTouchListener.owner.pipX) < 8 && Math.abs(posY - dragTouchListener.owner.pipY) < 8) {
                    dragTouchListener.owner.requestScreenShare();
                }
                break;
            case 1:
                CloseKeyboardButtonService closeKeyboardButtonService = (CloseKeyboardButtonService) target;
                if (Math.abs(posX - closeKeyboardButtonService.layoutParams.x) < 8 && Math.abs(posY - closeKeyboardButtonService.layoutParams.y) < 8) {
                    // With a visible activity, the keyboard is hidden through its root view. With
                    // none, a back navigation event is posted instead, and the service stops
                    // itself in either case.
                    Activity visibleActivity = AppContext.instance.currentActivity;
                    if (visibleActivity != null) {
                        HelperUtils.hideKeyboard(visibleActivity.getWindow().getDecorView().getRootView());
                    } else {
                        closeKeyboardButtonService.eventBus.post(closeKeyboardButtonService, "globalNavigateBack");
                    }
                    closeKeyboardButtonService.stopSelf();
                }
                break;
            case 2:
                // Each of these cases matches exactly one constructor, so their order in the
                // switch has no effect.
                SurfaceTextureHelper.a((SurfaceTextureHelper) target, posX, posY);
                break;
            case 4:
                org.otwebrtc.SurfaceTextureHelper.c((org.otwebrtc.SurfaceTextureHelper) target, posX, posY);
                break;
            case 3:
                SurfaceViewRenderer.a((SurfaceViewRenderer) target, posX, posY);
                break;
            // Kind 5 is the only value a constructor sets that reaches this branch.
            default:
                org.otwebrtc.SurfaceViewRenderer.a((org.otwebrtc.SurfaceViewRenderer) target, posX, posY);
                break;
        }
    }

    public DelayedTask(DragTouchListener dragTouchListener, int x, int y) {
        kind = 0;
        target = dragTouchListener;
        posX = x;
        posY = y;
    }

    public DelayedTask(CloseKeyboardButtonService svc, int x, int y) {
        kind = 1;
        target = svc;
        posX = x;
        posY = y;
    }

    public DelayedTask(SurfaceTextureHelper helper, int x, int y) {
        kind = 2;
        target = helper;
        posX = x;
        posY = y;
    }

    public DelayedTask(org.otwebrtc.SurfaceTextureHelper helper, int x, int y) {
        kind = 4;
        target = helper;
        posX = x;
        posY = y;
    }

    public DelayedTask(SurfaceViewRenderer renderer, int x, int y) {
        kind = 3;
        target = renderer;
        posX = x;
        posY = y;
    }

    public DelayedTask(org.otwebrtc.SurfaceViewRenderer renderer, int x, int y) {
        kind = 5;
        target = renderer;
        posX = x;
        posY = y;
    }
}
