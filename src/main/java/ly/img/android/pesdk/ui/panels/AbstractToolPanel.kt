/*
 * Base for tool panels. attach inflates the layout with the StateHandler as context, adds it to
 * the parent, lets the subclass wire its views, registers for events and plays the show animation.
 * detach unregisters at once, but removes the view and calls onDetached only when the exit
 * animation ends.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class AbstractToolPanel(protected val stateHandler: StateHandler) {
    abstract val historySettings: Array<out Class<out Settings<*>>>
    private lateinit var panelView: View

    protected abstract fun getLayoutResource(): Int

    abstract fun feature(): Feature?

    protected open fun onAttached(context: Context, panelView: View) {}

    protected open fun onDetached() {}

    protected abstract fun createShowAnimator(panelView: View): Animator

    protected abstract fun createExitAnimator(panelView: View): Animator

    fun attach(parentView: ViewGroup) {
        // Cloning the inflater into stateHandler lets inflated views such as TrimSlider find it
        // through findInViewContext.
        panelView = LayoutInflater.from(parentView.context).cloneInContext(stateHandler).inflate(getLayoutResource(), parentView, false)
        parentView.addView(panelView)
        onAttached(stateHandler, panelView)
        // Registering after onAttached means replayed events reach views the subclass has already
        // set up.
        stateHandler.registerSettingsEventListener(this)
        createShowAnimator(panelView).start()
    }

    fun detach() {
        stateHandler.unregisterSettingsEventListener(this)
        createExitAnimator(panelView).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    (panelView.parent as ViewGroup).removeView(panelView)
                    onDetached()
                }
            })
        }.start()
    }
}
