/*
 * Handles the result of an identity-photo upload. On success it builds the image's web address
 * from the source domain, the fixed folder client/video-auth/img/, the user id and the uploaded
 * name, and passes it to the verification page. Progress and failure do nothing.
 */
package zyxd.ycm.live.web;

import android.content.Context;

import app.common.AppLogger;
import app.common.AppSettings2;

import zyxd.ycm.live.utils.DataUtil;
import zyxd.ycm.live.utils.UploadListener;

class ImageUploadListener implements UploadListener {
    final MyRealPersonVerifyWebView owner;
    final Context context;

    ImageUploadListener(MyRealPersonVerifyWebView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void uploadSuccess(String fileName, int count) {
        AppLogger.info("MyRealPersonVerifyWebView_上传成功fileName= " + fileName);
        String mDomain = DataUtil.getSourceDomain(context) + "client/video-auth/img/";
        // User id and file name are joined by an underscore. For example, user 42 and
        // 1700000000000.png give <domain>client/video-auth/img/42_1700000000000.png.
        String imageUrl = mDomain + AppSettings2.INSTANCE.getMUserId2() + "_" + fileName;
        AppLogger.info("MyRealPersonVerifyWebView_上传成功imageUrl= " + imageUrl);
        owner.sendImageUrlToJs(imageUrl);
    }

    @Override
    public void uploadProgress(long progress, long total) {
    }

    @Override
    public void uploadFail(String filePath) {
    }
}
