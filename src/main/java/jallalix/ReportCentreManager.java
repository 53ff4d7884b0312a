package jallalix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.leliao.liao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaltavel.baselibrary.bean.ReportDetail;
import com.jaltavel.baselibrary.bean.ReportResult;
import com.jaltavel.baselibrary.callback.CallbackBoolean;
import com.jaltavel.baselibrary.callback.CallbackReportData;
import com.jaltavel.baselibrary.manager.MyLinearLayoutManager;

import adapter.MyReportAdapter;
import adapter.OtherReportAdapter;
import adapter.FragmentListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ImageStyle;
import app.common.ImageLoader;

import app.api.ApiCallback;
import app.api.ApiRequests;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ReportDetailActivity;
import zyxd.ycm.live.ui.activity.ReportPageImpl;
import zyxd.ycm.live.ui.fragment.ReportMyFra;
import zyxd.ycm.live.ui.fragment.ReportOtherFra;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;
import zyxd.ycm.live.utils.SettingUtil;

public class ReportCentreManager implements ReportPageImpl {

    private static volatile ReportCentreManager instance;

    private static int myReportPage = 1;
    private static int otherReportPage = 1;
    private static int myReportTotalPage = 1;
    private static int otherReportTotalPage = 1;
    private static boolean hasMyUnread = false;

    private CallbackReportData myReportCallback;
    private CallbackReportData otherReportCallback;



    private ReportCentreManager() {
    }

    public static ReportCentreManager getInstance() {
        if (instance == null) {
            synchronized (ReportCentreManager.class) {
                if (instance == null) {
                    instance = new ReportCentreManager();
                }
            }
        }
        return instance;
    }

    public void releaseCallbacks() {
        myReportCallback = null;
        otherReportCallback = null;
    }

    private void onMyReportRefresh(List<ReportDetail> arrayList, Activity activity, CallbackReportData callbackReport,
            RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(1000);
        arrayList.clear();
        myReportPage = 1;
        myReportTotalPage = 1;
        getMyReportData(activity, callbackReport);
    }

    private void onMyReportLoadMore(Activity activity, CallbackReportData callbackReport, RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(1000);
        getMyReportData(activity, callbackReport);
    }

    private void onMyReportTabClick(Activity activity, View view) {
        checkMyReportTab(activity);
        ((ViewPager2) activity.findViewById(R.id.reportCentreViewPaper)).setCurrentItem(0);
    }

    private void appendOtherReports(List<ReportDetail> arrayList, OtherReportAdapter reportAdapter, View contentView,
            List<ReportDetail> list) {
        if (list != null && list.size() > 0) {
            arrayList.addAll(list);
            cacheOtherReportReadInfo(list);
        }
        reportAdapter.notifyDataSetChanged();
        updateOtherReportBg(contentView, arrayList);
    }

    private void onOtherReportRefresh(List<ReportDetail> arrayList, Activity activity, CallbackReportData callbackReport,
            RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh(1000);
        arrayList.clear();
        otherReportTotalPage = 1;
        otherReportPage = 1;
        getOtherReportData(activity, callbackReport);
    }

    private void onOtherReportLoadMore(Activity activity, CallbackReportData callbackReport, RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore(1000);
        getOtherReportData(activity, callbackReport);
    }

    private void onOtherReportTabClick(Activity activity, View view) {
        checkOtherReportTab(activity);
        ((ViewPager2) activity.findViewById(R.id.reportCentreViewPaper)).setCurrentItem(1);
    }

    private static void onReportImageClick(MyReportAdapter.ViewHolder holder, List<String> reportImageList, View view) {
        for (int i = 0; i < holder.imageViews.size(); i++) {
            if (holder.imageViews.get(i).getId() == view.getId()) {
                CommonUtils.previewImages(reportImageList, i);
            }
        }
    }

    private static void closeActivity(Activity activity, View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private static void openReportDetail(Activity activity, ReportDetail bean, ImageView reportDetail, View view) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, ReportDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ReportDetailKey", bean);
            intent.putExtras(bundle);
            getInstance().cacheMyReportReadInfo(bean);
            reportDetail.setBackgroundResource(R.mipmap.leliao_lib_ui3_report_detail_old);
            activity.startActivity(intent);
        }
    }

    private void checkMyUnreadReports(CallbackBoolean callbackReport, Activity activity, List<ReportDetail> list) {
        if (list != null && list.size() > 0) {
            for (ReportDetail bean : list) {
                if (hasUnReadMyReport(bean)) {
                    Logger.log("ReportPageImpl_是否未读的举报信息：我的举报有未读");
                    callbackReport.onBack(true);
                    hasMyUnread = true;
                    fetchOtherReportForUnread(activity, callbackReport);
                    return;
                }
            }
        }
        Logger.log("ReportPageImpl_是否未读的举报信息：我的举报没有未读");
        hasMyUnread = false;
        fetchOtherReportForUnread(activity, callbackReport);
    }

    private void checkOtherUnreadReports(CallbackBoolean callbackReport, List<ReportDetail> list) {
        if (list != null && list.size() > 0) {
            for (ReportDetail bean : list) {
                if (hasUnReadOtherReport(bean)) {
                    Logger.log("ReportPageImpl_是否未读的举报信息：我的处罚有未读hasMyReportUnRead:" + hasMyUnread);
                    CacheData.INSTANCE.setHasOtherUnreadReport(true);
                    if (callbackReport != null) {
                        callbackReport.onBack(true);
                    }
                    return;
                }
            }
        }
        Logger.log("ReportPageImpl_是否未读的举报信息：我的处罚没有未读：hasMyReportUnRead:" + hasMyUnread);
        if (callbackReport != null) {
            if (hasMyUnread) {
                callbackReport.onBack(true);
            } else {
                callbackReport.onBack(false);
                CacheData cacheData = CacheData.INSTANCE;
                cacheData.setHasUnreadReport(false);
                cacheData.setHasOtherUnreadReport(false);
            }
        }
    }

    private void appendMyReports(List<ReportDetail> arrayList, MyReportAdapter reportAdapter, View contentView,
            List<ReportDetail> list) {
        if (list != null && list.size() > 0) {
            arrayList.addAll(list);
        }
        reportAdapter.notifyDataSetChanged();
        updateMyReportBg(contentView, arrayList);
    }

    // =================================================================================
    // 缓存阅读信息
    // =================================================================================

    @Override
    public void cacheMyReportReadInfo(ReportDetail bean) {
        CacheData cacheData = CacheData.INSTANCE;
        long userId = cacheData.getMUserId();
        String reportInfo = userId + bean.getE();
        String readMyReportInfo = cacheData.getReadMyReportInfo();
        if (TextUtils.isEmpty(readMyReportInfo)) {
            Logger.log("ReportPageImpl_是否未读的举报信息,设置我的举报信息已读：" + reportInfo);
            cacheData.setHasUnreadReport(false);
            cacheData.setReadMyReportInfo(reportInfo);
            return;
        }
        if (!readMyReportInfo.contains(reportInfo)) {
            readMyReportInfo = readMyReportInfo + "_" + reportInfo;
            Logger.log("ReportPageImpl_是否未读的举报信息,设置我的举报信息已读：" + readMyReportInfo);
            cacheData.setHasUnreadReport(false);
            cacheData.setReadMyReportInfo(readMyReportInfo);
        }
    }

    @Override
    public void cacheOtherReportReadInfo(List<ReportDetail> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        long userId = CacheData.INSTANCE.getMUserId();
        for (ReportDetail bean : list) {
            String reportInfo = userId + bean.getE();
            CacheData cacheData = CacheData.INSTANCE;
            String readOtherReportInfo = cacheData.getReadOtherReportInfo();
            if (TextUtils.isEmpty(readOtherReportInfo)) {
                Logger.log("ReportPageImpl_是否未读的举报信息,设置被处罚信息已读：" + reportInfo);
                cacheData.setHasUnreadReport(false);
                cacheData.setHasOtherUnreadReport(false);
                cacheData.setReadOtherReportInfo(reportInfo);
                continue;
            }
            if (!readOtherReportInfo.contains(reportInfo)) {
                readOtherReportInfo = readOtherReportInfo + "_" + reportInfo;
                Logger.log("ReportPageImpl_是否未读的举报信息,设置被处罚信息已读：" + readOtherReportInfo);
                cacheData.setHasUnreadReport(false);
                cacheData.setHasOtherUnreadReport(false);
                cacheData.setReadOtherReportInfo(readOtherReportInfo);
            }
        }
    }

    @Override
    public void cacheReadInfo(ReportDetail bean) {
        String reportInfo = bean.getE();
        CacheData cacheData = CacheData.INSTANCE;
        String readReportInfo = cacheData.getReadReportInfo();
        if (TextUtils.isEmpty(readReportInfo)) {
            Logger.log("举报信息已读：缓存1");
            cacheData.setReadReportInfo(reportInfo);
        } else if (!readReportInfo.contains(reportInfo)) {
            readReportInfo = readReportInfo + "_" + reportInfo;
            Logger.log("举报信息已读：缓存2");
            cacheData.setReadReportInfo(readReportInfo);
        } else {
            Logger.log("举报信息已读：已有缓存");
        }
    }

    // =================================================================================
    // Tab 切换
    // =================================================================================

    @Override
    public void checkMyReportTab(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            TextView myReportCheck = activity.findViewById(R.id.myReportCheck);
            TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
            TextView otherReportCheck = activity.findViewById(R.id.otherReportCheck);
            LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
            myReportCheck.setVisibility(View.VISIBLE);
            myReportUnCheck.setVisibility(View.GONE);
            otherReportCheck.setVisibility(View.GONE);
            otherReportUnCheck.setVisibility(View.VISIBLE);
            updateOtherUnreadTip(activity);
        }
    }

    @Override
    public void checkOtherReportTab(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            TextView myReportCheck = activity.findViewById(R.id.myReportCheck);
            TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
            TextView otherReportCheck = activity.findViewById(R.id.otherReportCheck);
            LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
            myReportCheck.setVisibility(View.GONE);
            myReportUnCheck.setVisibility(View.VISIBLE);
            otherReportCheck.setVisibility(View.VISIBLE);
            otherReportUnCheck.setVisibility(View.GONE);
        }
    }

    public void updateOtherUnreadTip(Activity activity) {
        View otherReportUnCheckMsg = activity.findViewById(R.id.otherReportUnCheckMsg);
        if (otherReportUnCheckMsg != null) {
            if (CacheData.INSTANCE.getHasOtherUnreadReport()) {
                otherReportUnCheckMsg.setVisibility(View.VISIBLE);
            } else {
                otherReportUnCheckMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void checkReportDetail(Activity activity, ImageView report_detail, ReportDetail bean) {
        if (report_detail == null) {
            return;
        }
        if (hasUnReadMyReport(bean)) {
            report_detail.setBackgroundResource(R.mipmap.leliao_lib_ui3_report_detail);
        } else {
            report_detail.setBackgroundResource(R.mipmap.leliao_lib_ui3_report_detail_old);
        }

        Logger.log("举报信息已读 加载详情");
        report_detail.setOnClickListener(null);
        report_detail.setOnClickListener(v -> openReportDetail(activity, bean, report_detail, v));
    }

    @Override
    public void getMyReportData(Activity activity, CallbackReportData callbackReport) {
        int page = myReportPage;
        if (page > myReportTotalPage) {
            Logger.log("获取举报信息,myReportCurrentPage > myReportTotalPage");
            return;
        }
        // 类型 1：我的举报
        ApiRequests.requestReportInfo(activity, 1, page, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                Logger.log("获取举报信息,失败：" + code + "_" + msg);
                if (callbackReport != null) {
                    callbackReport.onBack(null);
                }
                SettingUtil.INSTANCE.dealWithError(code, 0, PageRegistry.getContext(), msg);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                Logger.log("获取举报信息,成功：" + data.toString());
                ReportResult result = (ReportResult) data;
                myReportTotalPage = result.getB();
                myReportPage = result.getC();
                myReportPage++;
                if (callbackReport != null) {
                    List<ReportDetail> reportList = result.getA();
                    if (reportList != null && reportList.size() > 0) {
                        callbackReport.onBack(reportList);
                    } else {
                        callbackReport.onBack(null);
                    }
                }
            }
        });
    }

    @Override
    public void getOtherReportData(Activity activity, CallbackReportData callbackReport) {
        int page = otherReportPage;
        if (page > otherReportTotalPage) {
            Logger.log("获取举报信息,被举报信息 没有更多");
            return;
        }
        // 类型 2：被举报信息
        ApiRequests.requestReportInfo(activity, 2, page, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                Logger.log("获取举报信息,被举报信息 失败：" + code + "_" + msg);
                if (callbackReport != null) {
                    callbackReport.onBack(null);
                }
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                Logger.log("获取举报信息,被举报信息 成功：" + data.toString());
                ReportResult result = (ReportResult) data;
                otherReportTotalPage = result.getB();
                otherReportPage = result.getC();
                otherReportPage++;
                if (callbackReport != null) {
                    List<ReportDetail> reportList = result.getA();
                    if (reportList != null && reportList.size() > 0) {
                        callbackReport.onBack(reportList);
                    } else {
                        callbackReport.onBack(null);
                    }
                }
            }
        });
    }

    @Override
    public boolean hasRead(ReportDetail bean) {
        String reportString = bean.getE();
        String readReportInfo = CacheData.INSTANCE.getReadReportInfo();
        if (TextUtils.isEmpty(readReportInfo)) {
            Logger.log("举报信息已读：未读1");
            return false;
        } else if (!readReportInfo.contains(reportString)) {
            Logger.log("举报信息已读：未读2");
            return false;
        } else {
            Logger.log("举报信息已读：已读");
            return true;
        }
    }

    @Override
    public boolean hasUnReadMyReport(ReportDetail bean) {
        CacheData cacheData = CacheData.INSTANCE;
        String readMyReportInfo = cacheData.getReadMyReportInfo();
        if (TextUtils.isEmpty(readMyReportInfo) && bean.getC() == 1) {
            cacheData.setHasUnreadReport(true);
            return true;
        } else if (!readMyReportInfo.contains(bean.getE()) && bean.getC() == 1) {
            cacheData.setHasUnreadReport(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasUnReadOtherReport(ReportDetail bean) {
        CacheData cacheData = CacheData.INSTANCE;
        String readOtherReportInfo = cacheData.getReadOtherReportInfo();
        if (TextUtils.isEmpty(readOtherReportInfo)) {
            cacheData.setHasUnreadReport(true);
            return true;
        } else if (!readOtherReportInfo.contains(bean.getE())) {
            cacheData.setHasUnreadReport(true);
            return true;
        }
        return false;
    }

    @Override
    public void hasUnReadReport(Activity activity, CallbackBoolean callbackReport) {
        if (callbackReport == null) {
            return;
        }
        if (CacheData.INSTANCE.getHasUnreadReport()) {
            Logger.log("ReportPageImpl_是否未读的举报信息：缓存有未读");
            callbackReport.onBack(true);
        } else {
            myReportTotalPage = 1;
            myReportPage = 1;
            otherReportTotalPage = 1;
            otherReportPage = 1;
            fetchMyReportForUnread(activity, callbackReport);
        }
    }

    // =================================================================================
    // 初始化 RecyclerView
    // =================================================================================

    @Override
    public void initMyReportRecycleView(Activity activity, View contentView) {
        if (activity == null || activity.isFinishing() || contentView == null) {
            return;
        }

        RecyclerView reportCentreRecycle = contentView.findViewById(R.id.reportCentreRecycle);
        SmartRefreshLayout reportCentreRefresh = contentView.findViewById(R.id.reportCentreRefresh);

        reportCentreRecycle.setAdapter(null);

        List<ReportDetail> arrayList = new ArrayList<>();
        MyReportAdapter reportAdapter = new MyReportAdapter(activity, arrayList);


        CallbackReportData callbackReport = list -> appendMyReports(arrayList, reportAdapter, contentView, list);

        reportCentreRecycle.setHasFixedSize(true);
        reportCentreRecycle.setNestedScrollingEnabled(true);
        reportCentreRecycle.setAdapter(reportAdapter);
        RecyclerView.ItemAnimator itemAnimator = reportCentreRecycle.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        reportCentreRecycle.setItemAnimator(null);
        reportCentreRecycle.setLayoutManager(new MyLinearLayoutManager(PageRegistry.getContext(), LinearLayoutManager.VERTICAL, false));

        BusinessHelper.getSmartRefreshLayout(reportCentreRefresh, activity);



        reportCentreRefresh.setOnRefreshListener(refreshLayout ->
                onMyReportRefresh(arrayList, activity, callbackReport, refreshLayout)
        );
        reportCentreRefresh.setOnLoadMoreListener(refreshLayout ->
                onMyReportLoadMore(activity, callbackReport, refreshLayout)
        );

        myReportPage = 1;
        myReportTotalPage = 1;
        getMyReportData(activity, callbackReport);
    }

    @Override
    public void initMyReportTab(Activity activity) {
        TextView myReportUnCheck = activity.findViewById(R.id.myReportUnCheck);
        myReportUnCheck.setOnClickListener(view -> onMyReportTabClick(activity, view));
    }

    @Override
    public void initOtherReportRecycleView(Activity activity, View contentView) {
        if (activity == null || activity.isFinishing() || contentView == null) {
            return;
        }
        TextView nullTip = contentView.findViewById(R.id.nullTip);
        nullTip.setText(activity.getString(R.string.report_null));

        RecyclerView reportCentreRecycle = contentView.findViewById(R.id.reportCentreRecycle);
        SmartRefreshLayout reportCentreRefresh = contentView.findViewById(R.id.reportCentreRefresh);
        reportCentreRecycle.setAdapter(null);

        List<ReportDetail> arrayList = new ArrayList<>();
        OtherReportAdapter reportAdapter = new OtherReportAdapter(activity, arrayList);

        CallbackReportData callbackReport = list -> appendOtherReports(arrayList, reportAdapter, contentView, list);

        reportCentreRecycle.setHasFixedSize(true);
        reportCentreRecycle.setNestedScrollingEnabled(true);
        reportCentreRecycle.setAdapter(reportAdapter);
        RecyclerView.ItemAnimator itemAnimator = reportCentreRecycle.getItemAnimator();
        if (itemAnimator != null) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        reportCentreRecycle.setItemAnimator(null);
        reportCentreRecycle.setLayoutManager(new MyLinearLayoutManager(PageRegistry.getContext(), LinearLayoutManager.VERTICAL, false));

        BusinessHelper.getSmartRefreshLayout(reportCentreRefresh, activity);

        reportCentreRefresh.setOnRefreshListener(refreshLayout ->
                onOtherReportRefresh(arrayList, activity, callbackReport, refreshLayout)
        );
        reportCentreRefresh.setOnLoadMoreListener(refreshLayout ->
                onOtherReportLoadMore(activity, callbackReport, refreshLayout)
        );

        otherReportTotalPage = 1;
        otherReportPage = 1;
        getOtherReportData(activity, callbackReport);
    }

    @Override
    public void initOtherReportTab(Activity activity) {
        LinearLayout otherReportUnCheck = activity.findViewById(R.id.otherReportUnCheck);
        updateOtherUnreadTip(activity);
        // 处罚点击
        otherReportUnCheck.setOnClickListener(view -> onOtherReportTabClick(activity, view));
    }

    @Override
    public void initViewPaper(Activity activity) {
        List<Fragment> list = new ArrayList<>(2);
        Fragment reportMyFra = new ReportMyFra();
        Fragment reportOtherFra = new ReportOtherFra();

        list.add(reportMyFra);
        list.add(reportOtherFra);
        FragmentListAdapter fragmentAdapter = new FragmentListAdapter((FragmentActivity) activity, list);
        ViewPager2 reportCentreViewPaper = activity.findViewById(R.id.reportCentreViewPaper);
        reportCentreViewPaper.setAdapter(fragmentAdapter);
        reportCentreViewPaper.setCurrentItem(0);
    }

    // =================================================================================
    // 数据加载
    // =================================================================================

    @Override
    public void loadMyReportContent(MyReportAdapter.ViewHolder holder, ReportDetail bean) {
        String reportName = bean.getG();
        String content = reportName + bean.getD();
        CommonUtils.setHighlightText(holder.contentText, content, reportName, "#0083FE");
    }

    @Override
    public void loadMyReportImage(Activity activity, MyReportAdapter.ViewHolder holder, ReportDetail bean) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String firstStr = bean.getF();
        if (TextUtils.isEmpty(firstStr)) {
            holder.imageLayout.setVisibility(View.GONE);
        } else {
            holder.imageLayout.setVisibility(View.VISIBLE);
            List<String> reportImageList = new ArrayList<>();
            String[] split2 = firstStr.split("#");
            for (int j = 0; j < split2.length; j++) {
                if (j >= 3) {
                    break;
                }
                ImageView reportImageView = holder.imageViews.get(j);
                String below = split2[j];
                below = AppUtil.getUrlPath(activity, below);
                reportImageList.add(below);
                if (!TextUtils.isEmpty(below)) {
                    if (reportImageView != null) {
                        ImageLoader.loadRoundImage(reportImageView, below, ImageStyle.ALL, 8);
                        reportImageView.setOnClickListener(v -> onReportImageClick(holder, reportImageList, v));
                    }
                }
            }
        }
    }

    @Override
    public void loadMyReportName(MyReportAdapter.ViewHolder holder, ReportDetail bean) {
        holder.nameText.setText(bean.getB());
    }

    @Override
    public void loadMyReportState(MyReportAdapter.ViewHolder holder, ReportDetail bean) {
        if (bean.getC() == 0) {
            holder.stateText.setText("处理中");
            holder.stateText.setTextColor(Color.parseColor("#FF0000"));
        } else {
            holder.stateText.setText("已处理");
            holder.stateText.setTextColor(Color.parseColor("#2BBA1F"));
        }
    }

    @Override
    public void loadMyReportTime(MyReportAdapter.ViewHolder holder, ReportDetail bean) {
        holder.timeText.setText(bean.getE());
    }

    @Override
    public void loadOtherReportContent(OtherReportAdapter.ViewHolder holder, ReportDetail bean) {
        String reportName = bean.getE();
        CommonUtils.setHighlightText(holder.contentText, bean.getD(), reportName, "#0083FE");
    }

    // =================================================================================
    // 其他
    // =================================================================================

    @Override
    public void onBack(Activity activity) {
        ImageView reportBack = activity.findViewById(R.id.reportBack);
        reportBack.setOnClickListener(view -> closeActivity(activity, view));
    }

    @Override
    public void updateMyReportBg(View view, List<ReportDetail> arrayList) {
        LinearLayout nullLl = view.findViewById(R.id.nullLl);
        if (arrayList == null || arrayList.size() == 0) {
            nullLl.setVisibility(View.VISIBLE);
            TextView tv = view.findViewById(R.id.nullTip);
            tv.setText(PageRegistry.getContext().getString(R.string.me_report_null));
            View nullBtn = view.findViewById(R.id.nullBtn);
            nullBtn.setVisibility(View.GONE);
        } else {
            nullLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateOtherReportBg(View view, List<ReportDetail> arrayList) {
        LinearLayout nullLl = view.findViewById(R.id.nullLl);
        if (arrayList == null || arrayList.size() == 0) {
            nullLl.setVisibility(View.VISIBLE);
            TextView tv = view.findViewById(R.id.nullTip);
            tv.setText(PageRegistry.getContext().getString(R.string.report_null));
            View nullBtnView = view.findViewById(R.id.nullBtn);
            nullBtnView.setVisibility(View.GONE);
        } else {
            nullLl.setVisibility(View.GONE);
        }
    }

    public void fetchOtherReportForUnread(Activity activity, CallbackBoolean callbackReport) {
        if (otherReportCallback == null) {
            otherReportCallback = list -> checkOtherUnreadReports(callbackReport, list);
        }
        getOtherReportData(activity, otherReportCallback);
    }

    public void fetchMyReportForUnread(Activity activity, CallbackBoolean callbackReport) {
        if (myReportCallback == null) {
            myReportCallback = list -> checkMyUnreadReports(callbackReport, activity, list);
        }
        getMyReportData(activity, myReportCallback);
    }
}
