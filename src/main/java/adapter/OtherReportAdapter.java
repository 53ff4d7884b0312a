/*
 * Shows the penalty records against the user as rows of one text view: ViewHolder finds that view
 * once, and each bind passes it with that position's record to
 * ReportCentreManager.loadOtherReportContent.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltavel.baselibrary.bean.ReportDetail;
import com.leliao.liao.R;

import java.util.List;

import jallalix.ReportCentreManager;

/**
 * The rows of the penalties against me: ReportCentreManager writes each row's text.
 */
public class OtherReportAdapter extends RecyclerView.Adapter<OtherReportAdapter.ViewHolder> {
    private final Activity activity;
    private final List<ReportDetail> list;

    public OtherReportAdapter(Activity activity, List<ReportDetail> list) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leliao_item_other_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The manager writes the row's only field, contentText, from the record; the row count is
        // the list size, so each record gets exactly one row.
        ReportCentreManager.getInstance().loadOtherReportContent(holder, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * contentText is public because ReportCentreManager, outside this class, sets it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentText;

        ViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.reportItemContent);
        }
    }
}
