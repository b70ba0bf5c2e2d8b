/*
 * Property store on a ConcurrentHashMap, so it can be used from any thread; unset names read as
 * null.
 */
package repository

import java.util.concurrent.ConcurrentHashMap

class Repository {
    private val properties = ConcurrentHashMap<String, Any>()

    fun getProperty(name: String) = properties[name]

    fun setProperty(name: String, value: Any) {
        properties[name] = value
    }
}
