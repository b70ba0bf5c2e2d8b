package n6

object c {
    fun J() = System.currentTimeMillis()
}
