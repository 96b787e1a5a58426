/*
 * Static and singleton helpers for view animations: growing and shrinking a view's height, scaling
 * a button in or out, playing a GIF resource with Glide, and a two-half flip that lets an
 * AnimationFlipListener swap content between the halves. The height animations set the layout
 * height on each frame of a custom Animation and call requestLayout so the parent re-lays out
 * every step. hideButtonReveal reports its end through CircularButtonEvents.
 */
package cat.gencat.mobi.sem.controller.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;

import cat.gencat.mobi.sem.R;
import cat.gencat.mobi.sem.controller.receivers.AnimationFlipListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class AnimationSEMUtils {

    public static AnimationSEMUtils animationUtils;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static AnimationSEMUtils getInstance() {
        if (animationUtils == null) {
            animationUtils = new AnimationSEMUtils();
        }
        return animationUtils;
    }

    public void expand(final View v) {
        // Measures at the parent's exact width with unbounded height to find the full height the
        // view takes when shown.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = v.getMeasuredHeight();

        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame scales the height linearly toward the measured target; the last frame
                // switches to WRAP_CONTENT so the view can still resize if its content changes
                // later.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration in ms equals the height in dp, so taller views take longer; for example,
        // 300 px at density 2.0 gives 150 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden with GONE instead of being set to height 0,
                // so the height stays at its last intermediate value, which expand later resets to
                // 0.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void hideButtonReveal(final View view, final CircularButtonEvents listener,
                                        final int position) {
        // Shrinks both axes to 0 together over 400 ms; only when it ends is the view set GONE and
        // the listener given the position, so the listener must not be null.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "ScaleX", 1f, 0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "ScaleY", 1f, 0f);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);

        scaleDown.setDuration(400);

        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (view != null) {
                    view.setVisibility(View.GONE);
                }

                listener.onFinishAnimationReveal(position);
            }
        });
        scaleDown.start();
    }

    public static void showButtonReveal(final View view, final CircularButtonEvents listener,
                                        final int position) {
        // The view is made VISIBLE when the animation starts, so it is seen growing from 0 to full
        // size over 300 ms.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "ScaleX", 0f, 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "ScaleY", 0f, 1f);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);

        scaleDown.setDuration(300);

        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        scaleDown.start();
    }

    public static void animeGifInImageView(Context context, ImageView imageView,
                                              int gif) {
        // Wrapping the ImageView in a DrawableImageViewTarget lets Glide show an animated GIF
        // drawable, and DiskCacheStrategy.NONE keeps it out of Glide's disk cache.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(imageView);
        Glide.with(context)
                .load(gif)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageViewTarget);
    }

    /**
     * Plays the first half of a flip, then at its end calls the listener to swap the content while
     * the view is at the midpoint, then plays the second half from the middle. The listener runs
     * before animIn starts, so the new image is what shows during the second half.
     */
    public static void animateFlipViewAndChangeResource(final Context context,
                                                        final View view, final int position,
                                                        final AnimationFlipListener listener) {
        // load the animation
        final Animation animOut = AnimationUtils.loadAnimation(context,
                R.anim.flip_animation_to_middle);

        // set animation listener
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                listener.onChangeImage(view, position);

                final Animation animIn =
                        AnimationUtils.loadAnimation(context, R.anim.flip_animation_from_middle);

                if (view != null) {
                    view.startAnimation(animIn);
                }

            }
        });

        view.startAnimation (animOut);
    }
}
