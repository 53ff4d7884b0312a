/*
 * Inflates the shared report-list layout, then has the ReportCentreManager singleton set up the
 * penalties list inside the created view. The view has to exist first, so the work is split across
 * the two lifecycle methods.
 */
package zyxd.ycm.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.leliao.liao.R;

import jallalix.ReportCentreManager;

/**
 * The report centre's "penalties against me" tab: a refreshable list that ReportCentreManager fills.
 */
public class ReportOtherFra extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.leliao_fragment_report_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after inflation, so the manager can find the list in view. The "my reports"
        // tab inflates the same layout, and only this call tells the two tabs apart.
        ReportCentreManager.getInstance().initOtherReportRecycleView(getActivity(), view);
    }
}
