/*
 * Anything that exposes a Repository of shared properties.
 */
package component

import repository.Repository

interface ConfigComponent {
    val repository: Repository
}
