package component

import repository.Repository

/** A part that reads its settings from a repository. */
interface ConfigComponent {
    val repository: Repository
}
