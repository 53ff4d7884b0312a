package com.jaltavel.baselibrary.bean

/** A link inside an IM tip: the user it names and the page (101, 103, ...) it opens. */
class TipsHrefListBean : java.io.Serializable {
    var userId: String? = null
    var page: Int = 0
}
