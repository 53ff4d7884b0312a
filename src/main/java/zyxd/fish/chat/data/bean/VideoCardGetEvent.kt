package zyxd.fish.chat.data.bean

/** Event: the user was given a video card. */
class VideoCardGetEvent
