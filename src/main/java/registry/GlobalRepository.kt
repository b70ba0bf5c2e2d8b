/*
 * One Repository for the whole process, shared by the start-up code and every reader of
 * configuration properties.
 */
package registry

import repository.Repository

object GlobalRepository {
    private val repository = Repository()

    @JvmStatic
    fun get() = repository
}
