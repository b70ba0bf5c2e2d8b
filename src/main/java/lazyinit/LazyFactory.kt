/*
 * Static factory for LazyValue, exposed to Java as a plain static method.
 */
package lazyinit

import lazyvalue.LazyValue
import lazyvalue.LockMode

object LazyFactory {
    @JvmStatic
    fun create(mode: LockMode, provider: () -> Any?) = LazyValue(mode, provider)
}
