package aa

import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

class i_2(private val fragment: Fragment) {
    private var permissions = listOf<String>()

    fun N(vararg permissions: String) = apply { this.permissions = permissions.toList() }

    fun e(callback: RequestCallback) = PermissionX.init(fragment).permissions(permissions).request(callback)
}
