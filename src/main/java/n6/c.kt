package n6

object c {
    /** The current time in ms. */
    fun J() = System.currentTimeMillis()
}
