package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.leliao.liao.R;

import jallalix.ReportCentreManager;
import zyxd.ycm.live.base.MyBaseActivity2;

/** The report centre: my reports and the penalties against me in two tabs, driven by ReportCentreManager. */
public class ReportCentreActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_report_centre);
        ReportPageImpl page = ReportCentreManager.getInstance();
        page.onBack(this);
        page.initMyReportTab(this);
        page.initOtherReportTab(this);
        page.initViewPaper(this);
    }
}
