/*
 * Abstract base class with a self-referential type parameter, holding a state handler that
 * subclasses can use.
 */
package ly.img.android.pesdk.backend.model.state.manager

/**
 * The bound T : Settings<T> lets T stand for the concrete subclass.
 */
abstract class Settings<T : Settings<T>>(protected val stateHandler: StateHandler)
