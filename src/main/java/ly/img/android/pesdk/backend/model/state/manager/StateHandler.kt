/*
 * Owns one lazily created instance per state class and one event accessor per listener class, and
 * passes each dispatched event to every accessor. It records every event name ever dispatched, so
 * that newly registered listeners can catch up. Views find it by walking their context's wrapper
 * chain.
 */
package ly.img.android.pesdk.backend.model.state.manager

import android.content.Context
import android.content.ContextWrapper
import kotlin.reflect.KClass
import ly.img.android.events.`$EventAccessorMap`

class StateHandler(context: Context) : ContextWrapper(context) {
    private val states = HashMap<Class<*>, Any>()
    private val eventSets = HashMap<Class<*>, `$EventSet`>()
    private val initStates = HashSet<String>()

    fun <T : Any> get(type: KClass<T>) = get(type.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>) = states.getOrPut(type) { type.getConstructor(StateHandler::class.java).newInstance(this) } as T

    fun registerSettingsEventListener(listener: Any) = eventSets.getOrPut(listener.javaClass) {
        // Walks the listener's class and then its superclasses until one has an accessor, and
        // throws if none does.
        val accessor = generateSequence<Class<*>>(listener.javaClass) { it.superclass }.firstNotNullOf { `$EventAccessorMap`.classAccessorsMap[it] }
        (accessor.getDeclaredConstructor().newInstance() as `$EventSet`).also { it.initStates = initStates }
    }.add(listener)

    fun unregisterSettingsEventListener(listener: Any) = eventSets[listener.javaClass]?.remove(listener)

    fun dispatch(event: String) {
        initStates.add(event)
        eventSets.values.forEach { it.callEvent(event) }
    }

    companion object {
        init {
            // Fills the core map.
            ly.img.android.pesdk.ui.video_trim.events.`$EventAccessorMap`.classAccessorsMap.size
        }

        fun findInViewContext(context: Context) =
            generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<StateHandler>().first()
    }
}
