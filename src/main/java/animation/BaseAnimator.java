/*
 * Base for the indicator animators: each subclass builds its Animator once, in the constructor,
 * and keeps the listener that receives computed values. It also holds a 350 ms default duration
 * and a start that does nothing while the animator is running.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import app.animation.AnimatorHolder;

public abstract class BaseAnimator<T extends Animator> {

    public T animator;

    public AnimatorHolder.AnimationListener listener;
    public long duration = 350L;

    public BaseAnimator(AnimatorHolder.AnimationListener listener){
        this.listener = listener;
        // Runs inside the base constructor, before subclass field initializers have executed, so
        // createAnimator must not read subclass fields at call time.
        this.animator = createAnimator();
    }

    public abstract T createAnimator();

    public BaseAnimator setDuration(long duration){
        this.duration = duration;
        if(this.animator instanceof ValueAnimator){
            this.animator.setDuration(duration);
        }
        return this;
    }

    public void start(){
        if (animator != null && !animator.isRunning()){
            animator.start();
        }
    }
}
