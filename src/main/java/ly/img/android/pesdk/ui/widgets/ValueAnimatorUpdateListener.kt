package ly.img.android.pesdk.ui.widgets

import android.animation.ValueAnimator

/**
 * A simple implementation of [ValueAnimator.AnimatorUpdateListener]
 *
 * @param [function] The function that should be executed when the animator gets an update
 */
class ValueAnimatorUpdateListener(private val function: (anim: ValueAnimator) -> Unit) :
        ValueAnimator.AnimatorUpdateListener {
    /**
     * Forwards every animation update to the lambda, so a Kotlin function can be used where the
     * listener interface is expected.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        function(animation)
    }
}
