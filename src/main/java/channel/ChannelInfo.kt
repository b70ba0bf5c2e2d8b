/*
 * Holds a channel identifier, which ChannelHolder reads lazily from the repository.
 */
package channel

class ChannelInfo(val channel: String)
