package app.common;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/** The picker's crop hook: no crop library is in this build, so picked files are kept as they are. */
public class CropEngine implements com.luck.picture.lib.engine.CropEngine {
    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        Logger.log("CropEngine_不裁剪：" + (currentLocalMedia == null ? "" : currentLocalMedia.getRealPath()));
    }
}
