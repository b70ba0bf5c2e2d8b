package com.bumptech.glide

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.hnzm.nhealthywalk.App
import kotlin.jvm.internal.Intrinsics

object c {
    fun I(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

object d {
    @JvmStatic
    fun m(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    @JvmStatic
    fun l(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    @JvmStatic
    fun e(first: Any?, second: Any?) = Intrinsics.areEqual(first, second)

    fun Y(value: Int, key: String) = App.prefs().edit().putInt(key, value).apply()

    fun T() = App.prefs().getInt("NSTEP_WATER", 0)
}
