/*
 * Binds avatars, avatar frames and cover media to views, and hands out placeholder avatar URLs
 * from a rotating counter. nextHeadImgUrl steps a shared index through 1..15, and buildHeadImgList
 * calls it count times. bindAvatar loads the head image, then either hides both frame views or
 * resolves a frame URL and passes it to bindCoverUrl. bindCover and bindCoverUrl choose the SVGA
 * view or the static image view from the path's ending, show that view, hide the other, and load
 * into the one shown.
 */
package app.common

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.widget.AvatarView
import ext.AppContext
import base.CustomEnvironment
import base.EmptyFrame
import base.orDefault

object MediaViews {

    /** 头像序号，在 1..15 之间循环 */
    private var headImgIndex = 1

    /**
     * 生成头像列表
     * @param count 生成数量
     * @return 头像 URL 列表
     */
    fun buildHeadImgList(count: Int): MutableList<String> {
        val list: MutableList<String> = ArrayList()
        for (i in 0 until count) {
            list.add(nextHeadImgUrl())
        }
        return list
    }

    /** 下一个头像 URL */
    fun nextHeadImgUrl(): String {
        // The index wraps before it is used, so after the call that returns 15 the index is 16 and
        // the next call resets it and returns 1.
        if (headImgIndex > 15) {
            headImgIndex = 1
        }
        // Indices 4 through 8 take the first URL pattern, for example idx 5, while all others,
        // such as idx 9, take the second.
        val idx = headImgIndex
        headImgIndex++
        return if (idx in 4..8) {
            "https://resources.sample.example/server/public/other/quick_match_headImg_man__example$idx.png"
        } else {
            "https://resources.sample.example/server/public/other/quick_match_headImg_example$idx.png"
        }
    }

    /**
     * 绑定头像及头像框，头像框地址为空时隐藏头像框视图
     *
     * @param headView     头像视图
     * @param decorImg     头像框静态图
     * @param decorSvga    头像框 SVGA 动画
     * @param headUrl      头像 URL
     * @param decorUrl     头像框资源 URL
     */
    fun bindAvatar(
        headView: AvatarView?,
        decorImg: ImageView?,
        decorSvga: SVGAImageView?,
        headUrl: String? = null,
        decorUrl: String? = null,
        strokeColor: Int = Constants.getDefaultStrokeColor(),
        flag: Boolean = false
    ) {
        headView?.loadAvatar(headUrl, 3f, strokeColor, flag)

        val frameSource = decorUrl.orDefault()
        if (TextUtils.isEmpty(frameSource)) {
            decorImg?.let { AppContext.hide(it) }
            decorSvga?.let { AppContext.hide(it) }
        } else {
            //获取头像框地址
            val real = if (flag) CustomEnvironment(CommonUtils.getRealUrl(frameSource)) else EmptyFrame
            // With flag set, the frame URL comes from getRealUrl; otherwise real is EmptyFrame and
            // getResourceUrl resolves frameSource.
            val frameUrl = if (real is CustomEnvironment) (real as CustomEnvironment).value else CommonUtils.getResourceUrl(frameSource)
            bindCoverUrl(frameUrl, decorImg, decorSvga)
        }
    }

    fun bindCover(coverPath: String, decorImg: ImageView?, decorSvga: SVGAImageView?) {
        // The suffix match is case-sensitive, so a path ending in "SVGA" goes to the static image
        // branch.
        if (coverPath.endsWith("svga")) {
            decorSvga?.let { AppContext.showIf(it, true) }
            decorImg?.let { AppContext.goneIf(it, true) }
            CommonUtils.loadSvga(decorSvga, coverPath)
        } else {
            decorImg?.let { AppContext.showIf(it, true) }
            decorSvga?.let { AppContext.goneIf(it, true) }
            decorSvga?.clear()
            ImageLoader.loadImage(decorImg, coverPath)
        }
    }

    fun bindCoverUrl(coverPath: String, decorImg: ImageView?, decorSvga: SVGAImageView?) {
        if (coverPath.endsWith("svga")) {
            decorSvga?.let { AppContext.showIf(it, true) }
            decorImg?.let { AppContext.goneIf(it, true) }
            CommonUtils.loadSvga(decorSvga, coverPath)
        } else {
            decorImg?.let { AppContext.showIf(it, true) }
            decorSvga?.let { AppContext.goneIf(it, true) }
            decorSvga?.clear()
            // This is the only difference from bindCover: the static image is loaded through
            // loadThumbnail instead of loadImage.
            ImageLoader.loadThumbnail(decorImg, coverPath)
        }
    }

    /**
     * 设置文本，超过 max 个字符用 ... 表示
     */
    fun setEllipsizedText(textView: TextView?, text: String, max: Int = 6) {
        // Example: with max 6, "abcdefgh" becomes "abcdef..." while a 6-character text is left
        // unchanged.
        textView?.text = if (text.length > max) {
            text.take(max) + "..."
        } else {
            text
        }
    }
}
