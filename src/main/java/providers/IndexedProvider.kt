package providers

import component.ConfigComponent
import privacy.PolicyLinks

/** Provides what is registered under index for a component: 18 is the policy links. */
class IndexedProvider(private val owner: ConfigComponent, private val index: Int) : () -> Any {
    override fun invoke(): Any =
        if (index == 18) PolicyLinks() else throw IllegalArgumentException("${owner.javaClass.name} has no provider $index")
}
