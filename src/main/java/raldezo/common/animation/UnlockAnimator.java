/*
 * Plays an unlock animation on a view and unlocks once it finishes. startUnlockAnimation builds an
 * animator from the inherited locker's unlock animation name, binds it to the target view, listens
 * for its end and starts it. If the name yields no animator, it unlocks at once. The animator
 * field is the shared state: onAnimationEnd unlocks only while the field is set and then clears
 * it. stopUnlockAnimation ends the animator early, which in turn reaches onAnimationEnd.
 * cancelUnlockAnimation rewinds the view to its starting values and clears the field so no unlock
 * follows.
 */
package raldezo.common.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import raldezo.common.LockerBase;
import raldezo.common.LockerService;
import raldezo.common.UnlockerBase;

public final class UnlockAnimator extends UnlockerBase implements Animator.AnimatorListener {
    /**
     * Animation currently owned by this unlocker. It is null when none was started, after it has
     * ended, or after a cancel, and that is how onAnimationEnd tells a real finish from a cancel.
     */
    private Animator animator;
    
    public UnlockAnimator(LockerBase locker) {
        super(locker);
    }
    
    @Override
    public final void startUnlockAnimation(View target) {
        Context context = target.getContext();
        animator = createUnlockAnimator(context);
        if (animator != null) {
            // The created animators have no target yet. setTarget binds them here, and for an
            // AnimatorSet the target is passed on to each child.
            animator.setTarget(target);
            animator.addListener(this);
            animator.start();
            // The locker is told an animation started only in this branch. With no animator, the
            // lock is released directly and the start callback never runs.
            locker.onUnlockAnimationStart();
        } else {
            LockerService.unlock(target.getContext());
        }
        
    }

    @Override
    public final void stopUnlockAnimation() {
        if (animator != null) {
            // end() jumps the view to its final values and fires onAnimationEnd, so stopping early
            // still unlocks.
            animator.end();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // This guard makes the unlock happen at most once per started animation, because
        // cancelUnlockAnimation clears the field first and it is cleared here after the first
        // unlock. The parameter shadows the field, hence this.animator.
        if (this.animator != null) {
            LockerService.unlock(locker.getContext());
            this.animator = null;
        }
    }

    @Override
    public final void cancelUnlockAnimation() {
        if (animator instanceof AnimatorSet) {
            AnimatorSet set = (AnimatorSet) animator;
            // the set holds, its children at their start
            set.pause();
            for (Animator child : set.getChildAnimations()) {
                rewind(child);
            }
        } else {
            // Handles a single animator, or null when nothing was started. rewind ignores null,
            // yet onUnlockAnimationCancel below still runs.
            rewind(animator);
        }
        // The field is cleared before the callback so that a later onAnimationEnd for this
        // animator does not unlock.
        animator = null;
        locker.onUnlockAnimationCancel();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
    
    /**
     * Maps the locker's animation name to an animator using exact, case-sensitive matches on "Fade
     * out", "Windmill" and "Drift". A null or any other name returns null, which makes
     * startUnlockAnimation unlock without animating.
     */
    private Animator createUnlockAnimator(Context context) {
        Animator animationSet = null;
        String animationName = locker.getUnlockAnimationName();
        if (animationName != null) {
            // Fades alpha from 1 to 0 over 400 ms with acceleration, so most of the fade happens
            // near the end.
            if (animationName.equals("Fade out")) {
                ObjectAnimator animation = new ObjectAnimator();
                animation.setPropertyName("alpha");
                animation.setFloatValues(1F, 0F);
                animation.setDuration(400L);
                animation.setInterpolator(new AccelerateInterpolator());
                animationSet = animation;
            } else if (animationName.equals("Windmill")) {
                // One linear interpolator is shared by all four children. Over 400 ms the view
                // makes one full turn while shrinking to a fifth of its size and fading to 0.1
                // alpha.
                LinearInterpolator interpolator = new LinearInterpolator();
                ObjectAnimator rotationAnimator = new ObjectAnimator();
                rotationAnimator.setPropertyName("rotation");
                rotationAnimator.setFloatValues(0F, 360F);
                rotationAnimator.setDuration(400L);
                rotationAnimator.setInterpolator(interpolator);
                ObjectAnimator xScaleAnimator = new ObjectAnimator();
                xScaleAnimator.setPropertyName("scaleX");
                xScaleAnimator.setFloatValues(1F, 0.2F);
                xScaleAnimator.setDuration(400L);
                xScaleAnimator.setInterpolator(interpolator);
                ObjectAnimator yScaleAnimator = new ObjectAnimator();
                yScaleAnimator.setPropertyName("scaleY");
                yScaleAnimator.setFloatValues(1F, 0.2F);
                yScaleAnimator.setDuration(400L);
                yScaleAnimator.setInterpolator(interpolator);
                ObjectAnimator alphaAnimator = new ObjectAnimator();
                alphaAnimator.setPropertyName("alpha");
                alphaAnimator.setFloatValues(1F, 0.1F);
                alphaAnimator.setDuration(400L);
                alphaAnimator.setInterpolator(interpolator);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(rotationAnimator, xScaleAnimator, yScaleAnimator, alphaAnimator);
                animationSet = set;
            } else if (animationName.equals("Drift")) {
                LinearInterpolator interpolator = new LinearInterpolator();
                ObjectAnimator xScaleAnimator = new ObjectAnimator();
                xScaleAnimator.setPropertyName("scaleX");
                xScaleAnimator.setFloatValues(1F, 0.5F);
                xScaleAnimator.setDuration(600L);
                xScaleAnimator.setInterpolator(interpolator);
                ObjectAnimator yScaleAnimator = new ObjectAnimator();
                yScaleAnimator.setPropertyName("scaleY");
                yScaleAnimator.setFloatValues(1F, 0.5F);
                yScaleAnimator.setDuration(600L);
                yScaleAnimator.setInterpolator(interpolator);
                // Width in pixels of the default display, used to scale the horizontal keyframes.
                int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                ObjectAnimator xTranslationAnimator = new ObjectAnimator();
                xTranslationAnimator.setPropertyName("translationX");
                // The four values are spread evenly over 600 ms. With a width of 1080, the view
                // reaches 810 at 200 ms, returns to 0 at 400 ms, then reaches -1080 at 600 ms,
                // ending past the left edge.
                xTranslationAnimator.setFloatValues(0F, screenWidth * 0.75F, 0F, -screenWidth);
                xTranslationAnimator.setDuration(600L);
                xTranslationAnimator.setInterpolator(interpolator);
                ObjectAnimator alphaAnimator = new ObjectAnimator();
                alphaAnimator.setPropertyName("alpha");
                // Alpha follows the same 200 ms grid: 0.9, then 0.7, then 0.4 at the end.
                alphaAnimator.setFloatValues(1F, 0.9F, 0.7F, 0.4F);
                alphaAnimator.setDuration(600L);
                alphaAnimator.setInterpolator(interpolator);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(xScaleAnimator, yScaleAnimator, xTranslationAnimator, alphaAnimator);
                animationSet = set;
            }
        }
        return animationSet;
    }
    
    /**
     * Pausing first stops the animator from advancing further, and setting the play time to 0 then
     * writes the start values back to the target. Anything that is not a ValueAnimator, including
     * null, is left untouched.
     */
    private static void rewind(Animator animator) {
        if (animator instanceof ValueAnimator) {
            animator.pause();
            ((ValueAnimator) animator).setCurrentPlayTime(0L);
        }
    }
}
