package zyxd.fish.chat.data.bean

/** Event: show the welcome tip for the user. */
class WelcomeTipsEvent(val userId: Long)
