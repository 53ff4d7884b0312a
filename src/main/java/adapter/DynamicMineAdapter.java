package adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.MyVideoCallback;
import com.leliao.liao.R;

import java.util.List;

import app.adapter.PersonaDynamicAdapter;
import app.dynamic.DynamicView;
import callback.UpdateListener;

/**
 * My own dynamics: the rows of PersonaDynamicAdapter in their own layout, with a delete button
 * handing the row's position to the page.
 */
public class DynamicMineAdapter extends PersonaDynamicAdapter {
    private final UpdateListener deleteListener;

    public DynamicMineAdapter(List<PersonaDynamicRespond> list, String ossPath, long userId, UpdateListener deleteListener,
                              MyVideoCallback videoCallback, Activity activity, DynamicView dynamicView) {
        super(list, userId, ossPath, videoCallback, activity, dynamicView);
        this.deleteListener = deleteListener;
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

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, View row) {
        row.findViewById(R.id.dynamicMineDelete).setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onUpdate(holder.getAdapterPosition());
            }
        });
    }
}
