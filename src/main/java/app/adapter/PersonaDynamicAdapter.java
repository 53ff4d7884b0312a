/*
 * Binds another user's dynamics to rows: each bind writes the text, loads the first media entry as
 * the cover, shows the inline video view only for positions in the playing set, and wires the like
 * and row taps. markPlaying and markStopped change that set by adapter position without redrawing,
 * so the video view changes on the row's next bind. updateLike rewrites the matching item and
 * redraws its row. Subclasses swap the row layout and the video view id.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.PersonaDynamicRespond;
import com.jaltavel.baselibrary.callback.MyVideoCallback;
import com.leliao.liao.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.CommonUtils;
import app.common.ImageLoader;
import app.dynamic.DynamicView;
import event.DynamicUpdateEvent;
import zyxd.ycm.live.utils.MFGT;

/**
 * Another user's dynamics: text, first media as cover (a video row also has the inline player,
 * shown only while it plays), and a like button telling the DynamicView which like state to ask
 * for. Keeps which rows are playing (markPlaying/markStopped). A subclass may give its own row
 * layout and video view.
 */
public class PersonaDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getVideoSize returns these as width and height, a 3:4 frame.
     */
    private static final int VIDEO_WIDTH = 720;
    private static final int VIDEO_HEIGHT = 960;
    private final List<PersonaDynamicRespond> list;
    private final String ossPath;
    private final Activity activity;
    private final DynamicView dynamicView;
    private final Set<Integer> playing = new HashSet<>();

    public PersonaDynamicAdapter(List<PersonaDynamicRespond> list, long userId, String ossPath, MyVideoCallback videoCallback, Activity activity, DynamicView dynamicView) {
        this.list = list;
        // A null path becomes empty, so string concatenation doesn't put the text "null" in front
        // of relative media names.
        this.ossPath = ossPath == null ? "" : ossPath;
        this.activity = activity;
        this.dynamicView = dynamicView;
    }

    public boolean isVideoPlaying(int position) {
        return playing.contains(position);
    }

    public void markPlaying(int position) {
        playing.add(position);
    }

    public void markStopped(int position) {
        playing.remove(position);
    }

    /**
     * Used by onCreateViewHolder; a subclass's layout must also hold the content, cover and like
     * views and the videoViewId view, or findViewById returns null and binding throws.
     */
    protected int rowLayout() {
        return R.layout.leliao_item_persona_dynamic;
    }

    protected int videoViewId() {
        return R.id.dynamicPersonVideoIv;
    }

    /** Width and height the inline video is fixed to. */
    public int[] getVideoSize() {
        // A new array on each call, so a caller that changes it doesn't alter later results.
        return new int[]{VIDEO_WIDTH, VIDEO_HEIGHT};
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout(), parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonaDynamicRespond item = list.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.dynamicPersonContent)).setText(item.getE());
        List<String> media = item.getD();
        ImageView cover = row.findViewById(R.id.dynamicPersonCover);
        if (media != null && !media.isEmpty()) {
            // A first entry starting with "http" is used as is; any other is appended to ossPath,
            // so "img/1.jpg" after an ossPath of "P" becomes "Pimg/1.jpg".
            ImageLoader.loadImage(cover, media.get(0).startsWith("http") ? media.get(0) : ossPath + media.get(0));
        } else {
            // Without media the cover is cleared, so a recycled row doesn't keep the previous
            // item's picture.
            CommonUtils.clearImage(activity, cover);
        }
        row.findViewById(videoViewId()).setVisibility(isVideoPlaying(position) ? View.VISIBLE : View.GONE);
        TextView like = row.findViewById(R.id.dynamicPersonLike);
        like.setText((item.getN() ? "已赞 " : "赞 ") + (TextUtils.isEmpty(item.getH()) ? "0" : item.getH()));
        like.setOnClickListener(v -> {
            if (dynamicView != null) {
                // Asks for state 2 when getN is already true (the label then shows "已赞 ") and 1
                // otherwise.
                dynamicView.onUpdate((long) item.getB(), item.getA(), item.getN() ? 2 : 1);
            }
        });
        row.setOnClickListener(v -> MFGT.gotoDynamicDetailAt(activity, item.getA(), item.getP()));
    }

    /** Shows a dynamic's like state and count anew on its row (the first row with its id). */
    public void updateLike(DynamicUpdateEvent event) {
        for (int i = 0; i < list.size(); i++) {
            // TextUtils.equals treats two nulls as equal; only the first match is changed, and
            // only its row is redrawn.
            if (TextUtils.equals(list.get(i).getA(), event.getDynamicId())) {
                list.get(i).setH(event.getLikeCount());
                list.get(i).setN(event.isLiked());
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
