/*
 * Shows one report from the report centre, passed as a serialized extra, and closes at once when
 * the extra is missing. The back handling from ReportCentreManager is set before the check, so it
 * is in place either way.
 */
package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.ReportDetail;
import com.leliao.liao.R;

import jallalix.ReportCentreManager;
import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * One report of the report centre (extra "ReportDetailKey"): who was reported, what, when, and
 * whether it is handled yet.
 */
public class ReportDetailActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_report_detail);
        ReportCentreManager.getInstance().onBack(this);
        ReportDetail bean = (ReportDetail) getIntent().getSerializableExtra("ReportDetailKey");
        // Without a report there is nothing to fill in; returning skips all the findViewById calls
        // below.
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.reportDetailName)).setText(bean.getG());
        ((TextView) findViewById(R.id.reportDetailContent)).setText(bean.getD());
        ((TextView) findViewById(R.id.reportDetailTime)).setText(bean.getE());
        ((TextView) findViewById(R.id.reportDetailState)).setText(bean.getC() == 0 ? "处理中" : "已处理");
    }
}
