/*
 * A RecyclerView adapter that binds each item of the caller's list to an inflated row. It rebuilds
 * the row's media strip from scratch on every bind. Holder finds the row's three views once, so
 * binds skip repeated lookups. The list is kept by reference, so the caller must notify the
 * adapter after changing it. The page references stay set until release clears them.
 */
package ie;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.MyVideoCallback;
import com.leliao.liao.R;

import java.util.List;

import app.common.CommonUtils;
import app.common.ImageLoader;
import zyxd.ycm.live.ui.activity.DynamicSelfPageData;
import zyxd.ycm.live.utils.MFGT;

/**
 * Rows of my own dynamics: text, up to columns media cells (a video shows its cover and play
 * icon) and a tap that opens the detail page.
 * The row's dynamicTabViewParent carries the item as its tag for the autoplay scan.
 */
public class DynamicSelfAdapter extends RecyclerView.Adapter<DynamicSelfAdapter.Holder> {
    private Activity activity;
    private final MyVideoCallback videoCallback;
    private final List<PersonaDynamicRespond> list;
    private final int columns;
    private DynamicSelfPageData pageData;

    public DynamicSelfAdapter(Activity activity, MyVideoCallback videoCallback, RecyclerView rv, List<PersonaDynamicRespond> list, int columns) {
        this.activity = activity;
        this.videoCallback = videoCallback;
        this.list = list;
        this.columns = columns;
    }

    public void setPageData(DynamicSelfPageData pageData) {
        this.pageData = pageData;
    }

    /**
     * Call when the page goes away, so the adapter stops holding the activity and page data.
     */
    public void release() {
        activity = null;
        pageData = null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leliao_item_dynamic_self, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PersonaDynamicRespond item = list.get(position);
        // Reset on every bind because recycled holders would otherwise keep the previous row's
        // item as their tag.
        holder.parent.setTag(item);
        holder.content.setText(item.getE());
        // A recycled row still holds the previous item's cells, and without clearing, new cells
        // would pile up after them.
        holder.container.removeAllViews();
        List<String> media = item.getMediaList();
        // Null media gives no cells. Otherwise columns caps the count: 5 media with columns 3
        // shows the first 3.
        int count = media == null ? 0 : Math.min(media.size(), columns);
        for (int i = 0; i < count; i++) {
            View cell = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.leliao_item_dynamic_media, holder.container, false);
            ImageView page = cell.findViewById(R.id.dynamicTabVideoPage);
            ImageLoader.loadImage(page, CommonUtils.getResourceUrl(media.get(i)));
            // Only item type 3 shows the play icon over the cover; every other type hides it
            // (GONE).
            cell.findViewById(R.id.dynamicTabVideoPlayIcon).setVisibility(item.getType() == 3 ? View.VISIBLE : View.GONE);
            holder.container.addView(cell);
        }
        // The lambda reads the activity field at tap time, not at bind time.
        holder.itemView.setOnClickListener(v -> MFGT.gotoDynamicDetailAt(activity, item.getDynamicId(), item.getP()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The constructor runs once per inflated row, and every later bind of that holder reuses these
     * views.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ViewGroup parent;
        final TextView content;
        final LinearLayout container;

        Holder(@NonNull View itemView) {
            super(itemView);
            parent = itemView.findViewById(R.id.dynamicTabViewParent);
            content = itemView.findViewById(R.id.dynamicSelfContent);
            container = itemView.findViewById(R.id.dynamicTabVideoContainer);
        }
    }
}
