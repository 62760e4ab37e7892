package raldezo.common.animation;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.b.a.a_2;
import com.b.a.aj;
import com.b.a.b;
import com.b.a.d;
import com.b.a.j;
import com.b.a.q;

import java.util.ArrayList;

import raldezo.common.LockerBase;
import raldezo.common.LockerService;
import raldezo.common.UnlockerBase;

public final class UnlockAnimator extends UnlockerBase implements b {
    private a_2 animator;
    
    public UnlockAnimator(LockerBase locker) {
        super(locker);
    }
    
    @Override
    public final void startUnlockAnimation(View target) {
        Context context = target.getContext();
        animator = createUnlockAnimator(context);
        if (animator != null) {
            animator.a(target);
            animator.a(this);
            animator.a();
            locker.onUnlockAnimationStart();
        } else {
            LockerService.unlock(target.getContext());
        }
        
    }

    @Override
    public final void stopUnlockAnimation() {
        if (animator != null) {
            animator.b();
        }
    }

    @Override
    public final void b(a_2 animator) {
        if (this.animator != null) {
            LockerService.unlock(locker.getContext());
            this.animator = null;
        }
    }

    @Override
    public final void cancelUnlockAnimation() {
        if (animator instanceof d) {
            d set = (d) animator;
            ArrayList<a_2> animators = new ArrayList<a_2>();
            for (j listener : (ArrayList<j>) set.b) {
                animators.add(listener.a);
            }
            for (a_2 child : animators) {
                rewind(child);
            }
        } else {
            rewind(animator);
        }
        animator = null;
        locker.onUnlockAnimationCancel();
    }

    @Override
    public final void a(a_2 animator) {
    }
    
    private a_2 createUnlockAnimator(Context context) {
        a_2 animationSet = null;
        String animationName = locker.getUnlockAnimationName();
        if (animationName != null) {
            if (animationName.equals("Fade out")) {
                q animation = new q();
                animation.a("alpha");
                animation.a(new float[]{1F, 0F});
                animation.a(400L);
                animation.g = new AccelerateInterpolator();
                animationSet = animation;
            } else if (animationName.equals("Windmill")) {
                LinearInterpolator interpolator = new LinearInterpolator();
                q rotationAnimator = new q();
                rotationAnimator.a("rotation");
                rotationAnimator.a(new float[]{0F, 360F});
                rotationAnimator.a(400L);
                rotationAnimator.g = interpolator;
                q xScaleAnimator = new q();
                xScaleAnimator.a("scaleX");
                xScaleAnimator.a(new float[]{1F, 0.2F});
                xScaleAnimator.a(400L);
                xScaleAnimator.g = interpolator;
                q yScaleAnimator = new q();
                yScaleAnimator.a("scaleY");
                yScaleAnimator.a(new float[]{1F, 0.2F});
                yScaleAnimator.a(400L);
                yScaleAnimator.g = interpolator;
                q alphaAnimator = new q();
                alphaAnimator.a("alpha");
                alphaAnimator.a(new float[]{1F, 0.1F});
                alphaAnimator.a(400L);
                alphaAnimator.g = interpolator;
                d set = new d();
                set.a(rotationAnimator, xScaleAnimator, yScaleAnimator, alphaAnimator);
                animationSet = set;
            } else if (animationName.equals("Drift")) {
                LinearInterpolator interpolator = new LinearInterpolator();
                q xScaleAnimator = new q();
                xScaleAnimator.a("scaleX");
                xScaleAnimator.a(new float[]{1F, 0.5F});
                xScaleAnimator.a(600L);
                xScaleAnimator.g = interpolator;
                q yScaleAnimator = new q();
                yScaleAnimator.a("scaleY");
                yScaleAnimator.a(new float[]{1F, 0.5F});
                yScaleAnimator.a(600L);
                yScaleAnimator.g = interpolator;
                int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
                q xTranslationAnimator = new q();
                xTranslationAnimator.a("translationX");
                xTranslationAnimator.a(new float[]{0F, screenWidth * 0.75F, 0F, -screenWidth});
                xTranslationAnimator.a(600L);
                xTranslationAnimator.g = interpolator;
                q alphaAnimator = new q();
                alphaAnimator.a("alpha");
                alphaAnimator.a(new float[]{1F, 0.9F, 0.7F, 0.4F});
                alphaAnimator.a(600L);
                alphaAnimator.g = interpolator;
                d set = new d();
                set.a(xScaleAnimator, yScaleAnimator, xTranslationAnimator, alphaAnimator);
                animationSet = set;
            }
        }
        return animationSet;
    }
    
    private static void rewind(a_2 animator) {
        if (animator instanceof aj) {
            ((aj) animator).c(0L);
        }
    }
}
