package androidx.activity

object a_2 {
    @JvmStatic
    fun t(sb: StringBuilder, s: String, c: Char) = sb.append(s).append(c).toString()
}
