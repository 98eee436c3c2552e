@file:JvmName("TrustFlags")

package unnamed

// The trust banners that GameState's Java copy has no value slot for.

/** The state with the impersonation banner on. */
fun impersonation(state: GameState): GameState = state.copy(impersonation = true)

/** The state with the outdated-protocol banner on. */
fun outdated(state: GameState): GameState = state.copy(outdated = true)
