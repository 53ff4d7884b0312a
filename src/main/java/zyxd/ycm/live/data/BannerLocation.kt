package zyxd.ycm.live.data

/** Where a banner shows; code is the position the server's banners name. */
enum class BannerLocation(val code: Int) {
    TASK_PAGE_TOP(4)
}
