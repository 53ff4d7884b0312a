package dynamic;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.LikeDynamicRequest;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.MyVideoCallback;
import com.leliao.liao.R;

import java.util.List;

import app.common.CommonUtils;
import app.common.ImageLoader;
import zyxd.ycm.live.mvp.presenter.HomePresenter;
import zyxd.ycm.live.utils.MFGT;

/**
 * Rows of another user's dynamics: text and up to columns media cells (a video shows its cover and
 * play icon; the page's autoplay swaps in the video view). The row's dynamicTabViewParent carries
 * the item as its tag for that autoplay scan; the like button shows the like state and count and
 * sends a like or unlike through HomePresenter; a tap opens the detail page.
 */
public class PersonaDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private final List<PersonaDynamicRespond> list;
    private final int columns;

    public PersonaDynamicAdapter(Activity activity, MyVideoCallback videoCallback, RecyclerView rv, List<PersonaDynamicRespond> list, int columns) {
        this.activity = activity;
        this.list = list;
        this.columns = columns;
    }

    public List<PersonaDynamicRespond> getData() {
        return list;
    }

    /** Lets go of the page. */
    public void recycle() {
        activity = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leliao_item_dynamic_other, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonaDynamicRespond item = list.get(position);
        View row = holder.itemView;
        row.findViewById(R.id.dynamicTabViewParent).setTag(item);
        ((TextView) row.findViewById(R.id.dynamicOtherContent)).setText(item.getE());
        LinearLayout container = row.findViewById(R.id.dynamicTabVideoContainer);
        container.removeAllViews();
        List<String> media = item.getD();
        int count = media == null ? 0 : Math.min(media.size(), columns);
        for (int i = 0; i < count; i++) {
            View cell = LayoutInflater.from(row.getContext()).inflate(R.layout.leliao_item_dynamic_media, container, false);
            ImageLoader.loadImage(cell.findViewById(R.id.dynamicTabVideoPage), CommonUtils.getResourceUrl(media.get(i)));
            cell.findViewById(R.id.dynamicTabVideoPlayIcon).setVisibility(item.getB() == 3 ? View.VISIBLE : View.GONE);
            container.addView(cell);
        }
        TextView like = row.findViewById(R.id.dynamicOtherLike);
        like.setText((item.getN() ? "已赞 " : "赞 ") + (TextUtils.isEmpty(item.getH()) ? "0" : item.getH()));
        like.setOnClickListener(v -> new HomePresenter().likeDynamic(
                new LikeDynamicRequest(CommonUtils.getCurrentUserId(), item.getA(), item.getN() ? 2 : 1)));
        row.setOnClickListener(v -> MFGT.gotoDynamicDetailAt(activity, item.getA(), item.getP()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
