/*
 * Returns a new PolicyLinks for index 18; any other index throws an IllegalArgumentException
 * naming the owner's class.
 */
package providers

import component.ConfigComponent
import privacy.PolicyLinks

class IndexedProvider(private val owner: ConfigComponent, private val index: Int) : () -> Any {
    override fun invoke(): Any =
        if (index == 18) PolicyLinks() else throw IllegalArgumentException("${owner.javaClass.name} has no provider $index")
}
