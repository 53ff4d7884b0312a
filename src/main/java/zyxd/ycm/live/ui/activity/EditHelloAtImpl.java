/*
 * Declares the operations for a screen that edits hello content. They cover showing errors,
 * recording, stopping and uploading voice, uploading photos, and listing, adding, editing and
 * deleting content through request beans. They also start and release a media player. Most
 * operations report back through an UpdateListener, while myHelloContentListV3 uses an
 * ApiCallback. Each method is only a signature.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.AddHelloContentRequest;
import com.jaltavel.baselibrary.bean.DelHelloContentRequest;
import com.jaltavel.baselibrary.bean.EditHelloContentRequest;
import com.jaltavel.baselibrary.bean.UserHelloContentVoV3;

import java.util.List;

import callback.UpdateListener;

import app.api.ApiCallback;

public interface EditHelloAtImpl {
    void showError(Activity activity, int type, String msg);

    void jumpToSettingPage(Activity activity);

    void releasePlayer();

    void uploadVoice(Activity activity, int position, UpdateListener listener);

    void stopRecord(Activity activity, UpdateListener listener);

    void startRecord(Activity activity);

    /**
     * position and type are passed as plain ints and data as an untyped list, so the caller and
     * implementation must agree on their meaning.
     */
    void showErrorView(Activity activity, int position, int type, List<?> data, UpdateListener listener);

    void showErrorViewPhoto(Activity activity, int type, List<?> data, UpdateListener listener);

    void delHelloContent(Activity activity, DelHelloContentRequest bean, UpdateListener listener);

    void editHelloContent(Activity activity, EditHelloContentRequest bean, UpdateListener listener);

    void addHelloSuccess(Activity activity, String resultToast);

    void addHelloContent(Activity activity, AddHelloContentRequest bean, UpdateListener listener);

    void uploadPhoto(Activity activity, String url, UpdateListener listener);

    void myHelloContentListV3(Activity activity, ApiCallback callback);

    /**
     * Takes a list of any element type and returns a String ID.
     */
    String getChoseId(List<?> list);

    void myHelloContentCfg(UpdateListener listener);

    void initMediaManager(Activity activity);
}
