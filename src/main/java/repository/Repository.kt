package repository

import java.util.concurrent.ConcurrentHashMap

/** Named settings, put in when the app starts. */
class Repository {
    private val properties = ConcurrentHashMap<String, Any>()

    fun getProperty(name: String) = properties[name]

    fun setProperty(name: String, value: Any) {
        properties[name] = value
    }
}
