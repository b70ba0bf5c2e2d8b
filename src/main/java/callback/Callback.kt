package callback

/** A one-method callback, such as the consent dialog's agree and disagree. */
fun interface Callback {
    fun invoke()
}
