/*
 * Declares the report centre operations that both report pages use through
 * ReportCentreManager.getInstance(). ReportCentreActivity calls onBack, then sets up both tabs,
 * then the view pager, and ReportDetailActivity calls only onBack. The other methods fall into
 * groups: read-state caching and checks, data loading through callbacks, list and tab setup,
 * binding of MyReportAdapter rows field by field, and background updates driven by a whole list.
 */
package zyxd.ycm.live.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jaltavel.baselibrary.bean.ReportDetail;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.CallbackReportData;

import java.util.List;

import adapter.MyReportAdapter;
import adapter.OtherReportAdapter;

/**
 * The report centre: my reports and the penalties against me, in two tabs, their read state and
 * the unread badge.
 */
public interface ReportPageImpl {
    void cacheMyReportReadInfo(ReportDetail bean);

    /**
     * My reports are cached one bean at a time, while the other tab's read info is cached as a
     * whole list.
     */
    void cacheOtherReportReadInfo(List<ReportDetail> list);

    void cacheReadInfo(ReportDetail bean);

    void checkMyReportTab(Activity activity);

    void checkOtherReportTab(Activity activity);

    void checkReportDetail(Activity activity, ImageView reportDetail, ReportDetail bean);

    void getMyReportData(Activity activity, CallbackReportData callback);

    void getOtherReportData(Activity activity, CallbackReportData callback);

    boolean hasRead(ReportDetail bean);

    boolean hasUnReadMyReport(ReportDetail bean);

    boolean hasUnReadOtherReport(ReportDetail bean);

    /**
     * The answer comes through a CallbackBoolean rather than a return value.
     */
    void hasUnReadReport(Activity activity, CallbackBoolean callback);

    void initMyReportRecycleView(Activity activity, View contentView);

    void initMyReportTab(Activity activity);

    void initOtherReportRecycleView(Activity activity, View contentView);

    void initOtherReportTab(Activity activity);

    void initViewPaper(Activity activity);

    void loadMyReportContent(MyReportAdapter.ViewHolder holder, ReportDetail bean);

    /**
     * Of the row loaders, only the image loader also takes the Activity.
     */
    void loadMyReportImage(Activity activity, MyReportAdapter.ViewHolder holder, ReportDetail bean);

    void loadMyReportName(MyReportAdapter.ViewHolder holder, ReportDetail bean);

    void loadMyReportState(MyReportAdapter.ViewHolder holder, ReportDetail bean);

    void loadMyReportTime(MyReportAdapter.ViewHolder holder, ReportDetail bean);

    /**
     * For the other tab, only the content is bound through this interface.
     */
    void loadOtherReportContent(OtherReportAdapter.ViewHolder holder, ReportDetail bean);

    void onBack(Activity activity);

    void updateMyReportBg(View view, List<ReportDetail> list);

    void updateOtherReportBg(View view, List<ReportDetail> list);
}
