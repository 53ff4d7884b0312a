package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.bean.ReportDetail;

import java.util.List;

/** A page of reports, or null when there is none (or the request failed). */
public interface CallbackReportData {
    void onBack(List<ReportDetail> list);
}
