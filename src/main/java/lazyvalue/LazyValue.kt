/*
 * Defers provider until value is first read; the LockMode name selects the LazyThreadSafetyMode of
 * the same name.
 */
package lazyvalue

enum class LockMode { SYNCHRONIZED }

class LazyValue(mode: LockMode, provider: () -> Any?) {
    private val lazy = lazy(LazyThreadSafetyMode.valueOf(mode.name), provider)
    val value get() = lazy.value
}
