/*
 * A no-argument action, declared as a fun interface so that lambdas convert to it.
 */
package callback

fun interface Callback {
    fun invoke()
}
