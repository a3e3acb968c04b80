// Stand-in for the library com.drake.channel (Channel): a small working replacement written from the app's calls.
package com.drake.channel

/** One event on [broadcastChannel] with the tag it was sent with. */
class ChannelEvent<T>(val event: T, val tag: String?)
