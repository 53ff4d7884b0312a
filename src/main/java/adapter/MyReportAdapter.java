/*
 * Shows the user's own report records: ViewHolder looks up a row's views once, and each bind hands
 * the holder and the record to the shared ReportCentreManager, which fills content, images, name,
 * state and time and handles the detail view. The holder's fields are public so that manager can
 * reach them.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.ReportDetail;
import com.leliao.liao.R;

import java.util.Arrays;
import java.util.List;

import jallalix.ReportCentreManager;

/**
 * The rows of "my reports": ReportCentreManager binds each part of a row.
 */
public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ViewHolder> {
    /**
     * Handed to the manager's image and detail steps on every bind.
     */
    private final Activity activity;
    private final List<ReportDetail> list;

    public MyReportAdapter(Activity activity, List<ReportDetail> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leliao_item_my_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ReportDetail bean = list.get(position);
        ReportCentreManager manager = ReportCentreManager.getInstance();
        manager.loadMyReportContent(holder, bean);
        manager.loadMyReportImage(activity, holder, bean);
        manager.loadMyReportName(holder, bean);
        manager.loadMyReportState(holder, bean);
        manager.loadMyReportTime(holder, bean);
        // checkReportDetail gets only the detail view from the holder, together with the activity
        // and the record.
        manager.checkReportDetail(activity, holder.detailView, bean);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so it holds no reference to the adapter; view lookups happen once per created row,
     * not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentText;
        public final TextView nameText;
        public final TextView stateText;
        public final TextView timeText;
        public final View imageLayout;
        public final List<ImageView> imageViews;
        public final ImageView detailView;

        ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.reportItemContent);
            nameText = itemView.findViewById(R.id.reportItemName);
            stateText = itemView.findViewById(R.id.reportItemState);
            timeText = itemView.findViewById(R.id.reportItemTime);
            imageLayout = itemView.findViewById(R.id.reportItemImages);
            // The three image slots in layout order; Arrays.asList gives a fixed-size list, so it
            // keeps exactly these three entries and cannot grow or shrink.
            imageViews = Arrays.asList(itemView.findViewById(R.id.reportItemImage1),
                    itemView.findViewById(R.id.reportItemImage2), itemView.findViewById(R.id.reportItemImage3));
            detailView = itemView.findViewById(R.id.reportItemDetail);
        }
    }
}
