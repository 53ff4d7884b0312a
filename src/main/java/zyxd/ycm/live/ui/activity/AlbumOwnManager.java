/*
 * Lets the user manage their own photo album: pick images, upload them one at a time through
 * UploadUtils, send the joined file names to the app server, then fetch the album again and
 * rebuild a two-column grid. The upload chain runs in a fixed order: uploadToAliYun, then
 * uploadToAliYunStart once per file, then uploadToAppServer, then updatePhoto.
 * uploadOkPhotoNameInfo is the state shared along that chain: it is reset for each batch, extended
 * by each successful upload and read when the server is called. In the grid, slot 0 is an add
 * tile, so clickPhoto and deletePhoto subtract one from a slot to get the photo index.
 */
package zyxd.ycm.live.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.PicOrVideoList;
import com.jaltavel.baselibrary.bean.UploadPersonImage;
import com.jaltavel.baselibrary.bean.VideoImageLikeInfo;

import loading.LoadingManager;

import java.util.ArrayList;
import java.util.List;

import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.ImageStyle;
import app.common.ImageLoader;
import common.ItemClickAction;
import app.common.Logger;
import app.common.ToastUtil;
import app.common.UploadPhotoManager;

import jallalix.PhotoDeleteHelper;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

public class AlbumOwnManager implements AlbumOwnImpl {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AlbumOwnManager ourInstance;
    private final String TAG = "AlbumOwnManager_";
    /**
     * Holds the names of the current batch's successful uploads, joined with '#'. It is reset on
     * the upload thread, appended in upload callbacks and read in uploadToAppServer.
     */
    private String uploadOkPhotoNameInfo;//上传成功的图片名称信息

    private AlbumOwnManager() {
    }

    public static AlbumOwnManager getInstance() {
        if (ourInstance == null) {
            synchronized (AlbumOwnManager.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // cannot each create an instance.
                if (ourInstance == null) {
                    ourInstance = new AlbumOwnManager();
                }
            }
        }
        return ourInstance;
    }

    @Override
    public void addPhoto(Activity activity) {
        UploadPhotoManager.getInstance().selectAvatarDefault(activity, null, (paths, mimeType) -> {
            // A cancelled or empty selection starts no upload and shows no loading dialog.
            if (paths != null && paths.size() > 0) {
                //上传到阿里云
                uploadToAliYun(activity, paths);
            }
        });
    }

    @Override
    public void clickPhoto(Activity activity, ImageView view, final int photoPosition, final List<String> photoList, final List<VideoImageLikeInfo> listVideoInfo) {
        view.setOnClickListener(v -> {
            // Slot 0 is the add tile. Any other slot maps to photo index slot - 1, so slot 3 opens
            // photo 2.
            if (photoPosition == 0) {
                //添加相册
                addPhoto(activity);
            } else {
                //启动图片浏览
                final int position = photoPosition - 1;
                // Skips slots with no matching photo, so a preview is never opened past the end of
                // the list.
                if (position < photoList.size()) {
                    AppSettings2 settings = AppSettings2.INSTANCE;
                    CommonUtils.showPhotoPreview(photoList, position, settings.getMSex2(), settings.getMUserId2(), listVideoInfo,
                            new ItemClickAction(9));
                }
            }
        });
    }

    @Override
    public void deletePhoto(Activity activity, ImageView view, final int photoPosition, List<String> photoList) {
        // The add tile gets no long-click handler, so it cannot be deleted.
        if (photoPosition == 0) return;
        view.setOnLongClickListener(v -> {
            final int position = photoPosition - 1;
            if (position < photoList.size() && position >= 0) {
                PhotoDeleteHelper photoDeleteHelper = PhotoDeleteHelper.INSTANCE;
                // The shared helper's callback is replaced on every long click, so only the most
                // recent one refreshes the grid. It does so only while the activity is still
                // alive.
                photoDeleteHelper.setCallback((position1, photoName, photoList1) -> {
                    if (activity != null && !activity.isFinishing())
                        updatePhoto(activity);
                });
                photoDeleteHelper.delete(activity, position, photoList);
            }
            // Returning true consumes the long press, so the click listener does not also open the
            // preview.
            return true;
        });
    }

    @Override
    public void clickLikeView(Activity activity, View view, int photoPosition, List<String> list) {
    }

    @Override
    public void updatePhoto(Activity activity) {
        AlbumOwnData.requestPhotoInfo(o -> {
            // The response can arrive after the screen has closed, so the view lookups below run
            // only on a live activity.
            if (activity != null && !activity.isFinishing()) {
                if (o instanceof PicOrVideoList) {
                    //刷新照片
                    final long userId = CacheData.INSTANCE.getMUserId();
                    PicOrVideoList bean = (PicOrVideoList) o;
                    final List<String> listImgInfo = new ArrayList<>();
                    List<String> listImgName = new ArrayList<>();
                    List<String> cList = bean.getC();
                    final List<VideoImageLikeInfo> listVideoInfo = bean.getData();
                    // Names from c come before names from b, and that order sets the photo order
                    // in the grid.
                    if (cList != null && cList.size() > 0) {
                        listImgName.addAll(cList);
                    }
                    List<String> bList = bean.getB();
                    if (bList != null && bList.size() > 0) {
                        listImgName.addAll(bList);
                    }

                    if (listImgName.size() > 0) {
                        for (String s : listImgName) {
                            // Each URL is bean.getA() + userId + "_" + name. For example, a prefix
                            // "P/", user 7 and name "x.png" give "P/7_x.png".
                            String imageInfo = bean.getA() + userId + "_" + s;
                            Logger.log("相册信息链接：" + imageInfo);
                            listImgInfo.add(imageInfo);
                        }
                    }

                    LinearLayout la_root = activity.findViewById(R.id.albumContainer);
                    // Old rows are removed first so repeated refreshes do not stack grids.
                    la_root.removeAllViews();

                    List<String> listData = new ArrayList<>();
                    if (listImgInfo.size() > 0) {
                        listData.addAll(listImgInfo);
                    }
                    String photoFirstInfo = "addIcon";
                    // The marker only fills index 0. Slot 0 is handled by its index, not by this
                    // value.
                    listData.add(0, photoFirstInfo);
                    int length = listData.size();
                    // Rows are rounded up. Three photos plus the tile make 4 entries and 2 rows.
                    // Four photos make 5 entries and 3 rows, with the last right cell given no
                    // data.
                    int count = length / 2;
                    if (length % 2 != 0) {
                        count++;
                    }
                    // These three lists run in parallel and are indexed by slot, two entries per
                    // inflated row.
                    List<ImageView> listImage = new ArrayList<>();
                    List<View> listLike = new ArrayList<>();
                    List<View> listMask = new ArrayList<>();
                    Logger.log(TAG + "加载行数：" + count);
                    for (int i = 0; i < count; i++) {
                        @SuppressLint("InflateParams")
                        View view = View.inflate(activity, R.layout.leliao_album_view, null);
                        ImageView one = view.findViewById(R.id.albumOne);
                        ImageView two = view.findViewById(R.id.albumTwo);
                        listImage.add(one);
                        listImage.add(two);
                        View like_album_one = view.findViewById(R.id.like_album_one);
                        View like_album_two = view.findViewById(R.id.like_album_two);
                        listLike.add(like_album_one);
                        listLike.add(like_album_two);
                        View albumMaskOne = view.findViewById(R.id.albumMaskOne);
                        View albumMaskTwo = view.findViewById(R.id.albumMaskTwo);
                        listMask.add(albumMaskOne);
                        listMask.add(albumMaskTwo);
                        la_root.addView(view);
                    }
                    int imageCount = listImage.size();
                    Logger.log(TAG + "照片数：" + length + "_视图数：" + imageCount);
                    for (int i = 0; i < length; i++) {
                        // Rounding up the row count means there are at least as many image views
                        // as entries, so this break does not trigger.
                        if (i >= imageCount) {
                            break;
                        }
                        String imageInfo = listData.get(i);
                        ImageView image = listImage.get(i);
                        View like = listLike.get(i);
                        View mask = listMask.get(i);
                        if (i == 0) {
                            // Slot 0 loads an empty URL with a fixed resource, and its like and
                            // mask views are hidden.
                            ImageLoader.loadTransformedSized(image, "", ImageStyle.ALL, 5, R.mipmap.leliao_app_ic_video_verify);
                            like.setVisibility(View.GONE);
                            mask.setVisibility(View.GONE);
                        } else {
                            mask.setVisibility(View.VISIBLE);
                            ImageLoader.loadTransformed(image, imageInfo, ImageStyle.ALL, 5);

                            // Like info is matched to photos by index. If listVideoInfo is
                            // shorter, the like view keeps its inflated default.
                            int position = i - 1;
                            if (listVideoInfo.size() > position) {
                                VideoImageLikeInfo videoImageInfo = listVideoInfo.get(position);
                                if (videoImageInfo != null) {
                                    TextView tv_like_count = like.findViewById(R.id.tv_like_count);
                                    tv_like_count.setText(videoImageInfo.getLike() + "");
                                    like.setVisibility(View.VISIBLE);
                                    like.setSelected(true);
                                } else {
                                    like.setVisibility(View.GONE);
                                }
                            }
                        }
                        // Listeners get listImgInfo without the tile marker, which is why they
                        // subtract one from the slot.
                        clickPhoto(activity, image, i, listImgInfo, listVideoInfo);
                        clickLikeView(activity, like, i, listImgInfo);
                        deletePhoto(activity, image, i, listImgInfo);
                    }
                }
            }
        });
    }

    @Override
    public void uploadToAliYun(Activity activity, List<String> paths) {
        // Returns before the dialog is shown, so a null or empty list never leaves a loading
        // dialog open.
        if (paths == null || paths.size() == 0) return;
        // The loading dialog is shown here on the main thread: a dialog made on the worker thread
        // below has no looper and throws.
        LoadingManager.getInstance().show(activity);
        // Uploads run on a new thread. The name string is cleared there before the first file
        // starts.
        new Thread(() -> {
            uploadOkPhotoNameInfo = "";
            Logger.log(TAG + "上传照片" + " 开始");
            uploadToAliYunStart(activity, paths, 0);
        }).start();
    }

    /**
     * 开始文件上传
     *
     * @param paths    文件路径
     * @param position 当前文件位置
     */
    private void uploadToAliYunStart(Activity activity, List<String> paths, final int position) {
        // Reached once every file has been tried, whatever its outcome. This ends the chain and
        // calls the server.
        if (position >= paths.size()) {
            uploadToAppServer(activity, paths);
            return;
        }
        String filePath = paths.get(position);
        final long userId = CacheData.INSTANCE.getMUserId();
        // The object name is the current time in milliseconds plus the file's position, read at
        // each call. For example, 1000 ms and position 2 give "1002.png".
        UploadUtils.INSTANCE.upload("client/album/img/",
            (System.currentTimeMillis() + position) + ".png", filePath,
            1, new UploadListener() {
                @Override
                public void uploadSuccess(String fileName, int albumModel) {
                    // The first name has no separator, so uploads "a" and "b" give "a#b".
                    if (TextUtils.isEmpty(uploadOkPhotoNameInfo)) {
                        uploadOkPhotoNameInfo = fileName;
                    } else {
                        uploadOkPhotoNameInfo = uploadOkPhotoNameInfo + "#" + fileName;
                    }
                    uploadToAliYunStart(activity, paths,position + 1);
                }

                @Override
                public void uploadFail(String fileName) {
                    // A failed file is left out of the name string and the chain moves on to the
                    // next one.
                    uploadToAliYunStart(activity, paths,position + 1);
                }

                @Override
                public void uploadProgress(long currentSize, long totalSize) {
                }
            }, activity, userId);
    }

    @Override
    public void uploadToAppServer(Activity activity, List<String> paths) {
        final long userId = CacheData.INSTANCE.getMUserId();
        // The request is sent even when every upload failed, with whatever uploadOkPhotoNameInfo
        // holds at that point.
        ApiRequests.uploadImage(new UploadPersonImage(userId, 0, uploadOkPhotoNameInfo), new ApiCallback() {
            @Override
            public void onSuccess(Object response, String msg, int code, int responseTime) {
                super.onSuccess(response, msg, code, responseTime);
                // The dialog is dismissed and the grid rebuilt on success and failure alike, so
                // the screen shows whatever the server now holds.
                LoadingManager.getInstance().dismiss();
                updatePhoto(activity);
            }

            @Override
            public void onFail(String msg, int code, int responseTime) {
                super.onFail(msg, code, responseTime);
                LoadingManager.getInstance().dismiss();
                updatePhoto(activity);
                // On failure the server's message is also shown as a toast.
                ToastUtil.show(msg);
            }
        });
    }
}
