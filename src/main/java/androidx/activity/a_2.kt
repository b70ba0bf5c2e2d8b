package androidx.activity

object a_2 {
    /** Appends s and c to sb and returns its text. */
    @JvmStatic
    fun t(sb: StringBuilder, s: String, c: Char) = sb.append(s).append(c).toString()
}
