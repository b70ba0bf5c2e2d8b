package channel

/** The channel the app was shipped through, such as "003". */
class ChannelInfo(val channel: String)
