package zyxd.fish.chat.data.bean

/** Event: the wish list of the user changed. */
class WishReceiveEvent(val userId: Long)
