package com.jaltavel.baselibrary.bean

/** Event: the quick video match was closed by the server. */
class VideoMatchCancel
