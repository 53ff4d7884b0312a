/*
 * Declares what an album-grid manager offers the owner's page. Every operation takes the hosting
 * Activity. The photo operations also take the tapped view, its position and the list of photo
 * strings, and the upload operations take the paths of local files.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jaltavel.baselibrary.bean.VideoImageLikeInfo;

import java.util.List;

/** The owner's album grid: show, preview, add (upload) and remove photos. */
public interface AlbumOwnImpl {
    void addPhoto(Activity activity);

    void clickPhoto(Activity activity, ImageView view, int photoPosition, List<String> photoList, List<VideoImageLikeInfo> listVideoInfo);

    void deletePhoto(Activity activity, ImageView view, int photoPosition, List<String> photoList);

    void clickLikeView(Activity activity, View view, int photoPosition, List<String> list);

    void updatePhoto(Activity activity);

    void uploadToAliYun(Activity activity, List<String> paths);

    void uploadToAppServer(Activity activity, List<String> paths);
}
