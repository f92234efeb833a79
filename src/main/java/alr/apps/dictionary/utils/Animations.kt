/*
 * Entrance and exit animations for views. Most entrance helpers build a view Animation of alpha
 * plus a translate or scale, attach it to the view without starting it, and make the view visible.
 * The fade-out instead starts its animation at once and hides the view when it ends. The splash
 * helper uses property animators, which change the view's real alpha and scale and leave them at
 * their final values.
 */
package alr.apps.dictionary.utils

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object Animations {
    /**
     * Shared body of the four directional helpers. Start offsets are fractions of the parent's
     * size and end offsets are fractions of the view's own size. An X start of -1.0 therefore
     * places the view one parent width to the left, and an end of 0 leaves it at its laid-out
     * position. With AnimationSet(true), the decelerate interpolator and duration apply to both
     * child animations.
     */
    private fun slideAndFadeInViewFromDirection(
        view: View,
        duration: Long,
        relativeFromXValue: Float,
        relativeToXValue: Float,
        relativeFromYValue: Float,
        relativeToYValue: Float
    ) {
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            relativeFromXValue,
            Animation.RELATIVE_TO_SELF,
            relativeToXValue,
            Animation.RELATIVE_TO_PARENT,
            relativeFromYValue,
            Animation.RELATIVE_TO_SELF,
            relativeToYValue
        )

        val animationSet = AnimationSet(true).apply {
            addAnimation(alphaAnimation)
            addAnimation(translateAnimation)
            interpolator = DecelerateInterpolator()
            this.duration = duration
        }

        view.apply {
            // The animation is attached here but not started; it runs once the view is next drawn,
            // which the visibility change below can trigger.
            this.animation = animationSet
            visibility = View.VISIBLE
        }
    }

    /**
     * Starts one parent width left of the final spot. The other three helpers differ only in which
     * start offset is set to plus or minus one.
     */
    fun slideAndFadeInViewFromLeft(view: View, duration: Long) {
        slideAndFadeInViewFromDirection(
            view,
            duration,
            -1.0f, 0.0f, // Left to Right
            0.0f, 0.0f // No vertical movement
        )
    }

    fun slideAndFadeInViewFromRight(view: View, duration: Long) {
        slideAndFadeInViewFromDirection(
            view,
            duration,
            1.0f, 0.0f, // Right to Left
            0.0f, 0.0f // No vertical movement
        )
    }

    fun slideAndFadeInViewFromTop(view: View, duration: Long) {
        slideAndFadeInViewFromDirection(
            view,
            duration,
            0.0f, 0.0f, // No horizontal movement
            -1.0f, 0.0f // Top to Bottom
        )
    }

    fun slideAndFadeInViewFromBottom(view: View, duration: Long) {
        slideAndFadeInViewFromDirection(
            view,
            duration,
            0.0f, 0.0f, // No horizontal movement
            1.0f, 0.0f // Bottom to Top
        )
    }


    /**
     * Gives the same result as slideAndFadeInViewFromLeft or slideAndFadeInViewFromRight, chosen
     * by fromLeft (default true), using its own copy of the setup. With fromLeft false the view
     * starts one parent width to the right.
     */
    fun slideAndFadeInView(view: View, duration: Long, fromLeft: Boolean = true) {
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val translateAnimation = if (fromLeft) {
            TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        } else {
            TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
            )
        }

        val animationSet = AnimationSet(true).apply {
            addAnimation(alphaAnimation)
            addAnimation(translateAnimation)
            interpolator = DecelerateInterpolator()
            this.duration = duration
        }

        view.apply {
            this.animation = animationSet
            visibility = View.VISIBLE
        }
    }

    fun letsCode() {

    }


    /**
     * Only fades from fully transparent to opaque with deceleration; the view's position and size
     * are untouched.
     */
    fun fadeInView(view: View, duration: Long) {
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            interpolator = DecelerateInterpolator()
            this.duration = duration
        }

        view.apply {
            animation = alphaAnimation
            visibility = View.VISIBLE
        }
    }

    /**
     * Fades in while scaling about the view's center, with the pivot at 0.5 of its own width and
     * height. Each of the two scale animations scales both axes from 0.5 to 1.0, and a set
     * combines its children's transforms. The view therefore starts at 0.5 × 0.5 = 0.25 of its
     * size and grows to full size.
     */
    fun fancyFadeInView(view: View, duration: Long) {
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val scaleAnimationX = ScaleAnimation(
            0.5f,
            1.0f,
            0.5f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        val scaleAnimationY = ScaleAnimation(
            0.5f,
            1.0f,
            0.5f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        // Unlike the slide helpers, this set does not share its interpolator with its children,
        // while the duration set here still reaches all three.
        val animationSet = AnimationSet(false).apply {
            addAnimation(alphaAnimation)
            addAnimation(scaleAnimationX)
            addAnimation(scaleAnimationY)
            interpolator = DecelerateInterpolator()
            this.duration = duration
        }

        view.apply {
            animation = animationSet
            visibility = View.VISIBLE
        }
    }

    /**
     * Simple Fade Out Animation
     *
     * @see Animation
     * @param view View to be animated
     * @param duration Duration of the animation
     */
    fun fadeOutView(view: View, duration: Long) {
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            interpolator = AccelerateInterpolator()
            this.duration = duration
            // Once the fade ends the view is set to GONE. Without this it would return to full
            // opacity, because a view Animation does not change the view's own alpha. GONE also
            // removes the view from layout.
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }

        // Started immediately, unlike the fade-in helpers, which only attach their animation.
        view.startAnimation(alphaAnimation)

    }


    /**
     * Animation for the splash logo
     *
     * @see android.animation.ValueAnimator
     * @param view View to be animated
     * @param startScale Start scale of the animation
     * @param endScale End scale of the animation
     * @param durationMillis Duration of the animation
     */
    fun splashLogoAnimation(
        view: View,
        startScale: Float = 1.0f,
        endScale: Float = 2.0f,
        durationMillis: Long = 18000L
    ) {
        // Set the initial alpha of the view
        view.alpha = 0f

        // Create ValueAnimators to animate the alpha and scale of the view
        val animatorAlpha = ValueAnimator.ofFloat(0f, 1f).apply {
            // These are property animators, so every update writes the view's real alpha, scaleX
            // and scaleY. After the default 18000 ms the view stays opaque at endScale, which is
            // 2.0 by default.
            addUpdateListener { animation ->
                view.alpha = animation.animatedValue as Float
            }
            interpolator = DecelerateInterpolator()
            duration = durationMillis
        }
        val animatorScaleX = ValueAnimator.ofFloat(startScale, endScale).apply {
            addUpdateListener { animation ->
                view.scaleX = animation.animatedValue as Float
            }
            interpolator = DecelerateInterpolator()
            duration = durationMillis
        }
        val animatorScaleY = ValueAnimator.ofFloat(startScale, endScale).apply {
            addUpdateListener { animation ->
                view.scaleY = animation.animatedValue as Float
            }
            interpolator = DecelerateInterpolator()
            duration = durationMillis
        }

        // Start the animations
        val set = AnimatorSet().apply {
            // playTogether makes all three animators share one start, so alpha and both scales
            // move in step over the same duration.
            playTogether(animatorAlpha, animatorScaleX, animatorScaleY)
        }
        set.start()
    }
}
