package adapter;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.MyVideoCallback;
import com.leliao.liao.R;

import java.util.List;

import app.adapter.PersonaDynamicAdapter;
import app.dynamic.DynamicView;
import callback.UpdateListener;

/**
 * My own dynamics: the rows of PersonaDynamicAdapter in their own layout and video view. The page's
 * delete listener is taken and not used: the first commit has no delete request or button.
 */
public class DynamicMineAdapter extends PersonaDynamicAdapter {
    public DynamicMineAdapter(List<PersonaDynamicRespond> list, String ossPath, long userId, UpdateListener deleteListener,
                              MyVideoCallback videoCallback, Activity activity, DynamicView dynamicView) {
        super(list, userId, ossPath, videoCallback, activity, dynamicView);
    }

    public void stopItem(int position) {
        markStopped(position);
    }

    @Override
    protected int rowLayout() {
        return R.layout.leliao_item_dynamic_mine;
    }

    @Override
    protected int videoViewId() {
        return R.id.dynamicMineVideoIv;
    }
}
