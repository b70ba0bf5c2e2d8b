package lazyvalue

enum class LockMode { SYNCHRONIZED }

/** A value computed once, on first read, guarded as mode says. */
class LazyValue(mode: LockMode, provider: () -> Any?) {
    private val lazy = lazy(LazyThreadSafetyMode.valueOf(mode.name), provider)
    val value get() = lazy.value
}
