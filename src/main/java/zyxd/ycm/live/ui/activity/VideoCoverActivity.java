/*
 * Manages the user's video covers as rows. load fetches the list and show rebuilds every row from
 * it. Each cover gets a label, a use action unless it is already in use, and a delete action. An
 * upload row at the end picks one video, uploads it and registers it. Every server change ends in
 * reload's callback, which fetches the list again on success so the rows reflect the server.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.RequestUserInfo;
import com.jaltavel.baselibrary.bean.UploadVideoCoverRequest;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.api.VideoConfigApi;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.EmptyCancelListener;
import app.common.ToastUtil;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * My video covers (the home page's background videos): the list (requestMyVideoCovers), one to use
 * (useVideoCover2) or delete (deleteVideoCover), and a picked video uploaded as a new cover (uploadVideoCover2).
 */
public class VideoCoverActivity extends RowsPage {
    @Override
    public void initView() {
        AppUtil.initBackView(this, "视频封面", 0, false, null);
        load();
    }

    private void load() {
        ApiRequests.requestMyVideoCovers(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                // A response that is not a map becomes null, which show treats as empty.
                show(data instanceof Map ? (List<?>) ((Map<?, ?>) data).get("a") : null);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.show(msg);
            }
        });
    }

    /** Each cover: a its id, b its video, c 1 while it is the one in use. */
    private void show(List<?> covers) {
        // Clearing first means each reload replaces the rows instead of adding to them.
        clearRows();
        if (covers == null || covers.isEmpty()) addRow("还没有视频封面", null);
        if (covers != null) {
            for (Object item : covers) {
                Map<?, ?> cover = (Map<?, ?>) item;
                long id = ((Number) cover.get("a")).longValue();
                // A missing c counts as not in use.
                boolean inUse = cover.get("c") != null && ((Number) cover.get("c")).intValue() == 1;
                addRow(cover.get("b") + (inUse ? "（使用中）" : ""), null);
                // Both actions of this cover share one request built from the user id and the
                // cover id.
                RequestUserInfo request = new RequestUserInfo(AppSettings2.INSTANCE.getMUserId2(), id);
                // The cover already in use gets no use row, only its delete row.
                if (!inUse) addRow("使用", v -> VideoConfigApi.useVideoCover2(request, reload()));
                addRow("删除", v -> ApiRequests.deleteVideoCover(request, reload()));
            }
        }
        // The upload row is added whatever the list holds, so it is always last.
        addRow("上传视频", v -> CommonUtils.openAlbum(this, SelectMimeType.ofVideo()).setMaxSelectNum(1)
                .forResult(new EmptyCancelListener() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty pick is ignored, and only the first video is used.
                        if (!result.isEmpty()) upload(result.get(0).getRealPath());
                    }
                }));
    }

    private void upload(String path) {
        long userId = AppSettings2.INSTANCE.getMUserId2();
        // The upload file is named by the current time with ".mp4", and the upload is started with
        // model 3.
        UploadUtils.upload("client/video/cover/", System.currentTimeMillis() + ".mp4", path, 3, new UploadListener() {
            @Override
            public void uploadSuccess(String fileName, int model) {
                // The cover is registered under the stored path, built as folder + userId + "_" +
                // fileName. For example, user 42 and file "1700.mp4" give
                // "client/video/cover/42_1700.mp4".
                VideoConfigApi.uploadVideoCover2(new UploadVideoCoverRequest(userId, "client/video/cover/" + userId + "_" + fileName), reload());
            }

            @Override
            public void uploadFail(String fileName) {
                ToastUtil.show("上传失败，请稍后重试");
            }

            @Override
            public void uploadProgress(long current, long total) {
            }
        }, this, userId);
    }

    /**
     * Each call makes a new callback. Code 0 fetches the list again, and any other code shows the
     * message.
     */
    private CallbackIntString reload() {
        return (code, msg) -> {
            if (code == 0) load();
            else ToastUtil.show(msg);
        };
    }
}
