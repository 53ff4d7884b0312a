package zyxd.fish.chat.data.bean

/** Event: leave the video dating page (the other side asked to continue matching). */
class FinishDating
