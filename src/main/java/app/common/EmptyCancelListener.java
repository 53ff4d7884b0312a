package app.common;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/** Picker result listener for callers that only act on a result: cancelling does nothing. */
public abstract class EmptyCancelListener implements OnResultCallbackListener<LocalMedia> {
    @Override
    public void onCancel() {
    }
}
