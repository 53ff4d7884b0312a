/*
 * Shows the log lines kept in Logger.logList as a list in a bottom-sheet dialog sized to 80% of
 * the screen in each direction, with a clear button. initViews runs once the fragment view exists:
 * it attaches the adapter and fills it with a copy of the shared list. LogAdapter colours each
 * line by its level.
 */
package com.jaltavel.baselibrary.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.R
import com.jaltavel.baselibrary.base.BaseBottomSheetDialogFragment
import com.jaltavel.baselibrary.bean.LogBean
import app.common.Logger
import display.DisplayHelper
import extensions.colorOf
import extensions.setTextSafely
import recycler.createLinearLayoutManager

class LogDialog : BaseBottomSheetDialogFragment() {
    private val adapter = LogAdapter()

    override fun getLayoutRes(): Int = R.layout.leliao_dialog_log

    // 80% of the screen width (it was taken from the screen height, wider than a portrait screen).
    override fun getDialogWidth(): Int = (DisplayHelper.getScreenWidth() * 0.8f).toInt()

    override fun getDialogHeight(): Int = (DisplayHelper.getScreenHeight() * 0.8f).toInt()


    override fun initViews() {
        // Both lookups go through the nullable fragment view, so if it is not yet created nothing
        // is wired and the list stays empty.
        val mRecyclerView: RecyclerView? = view?.findViewById(R.id.mRecyclerView)
        val mClearLog: View? = view?.findViewById(R.id.clearLog)
        mRecyclerView?.run {
            layoutManager = context.createLinearLayoutManager()
            adapter = this@LogDialog.adapter
        }
        // The shared Logger list is emptied first, so reopening the dialog also shows nothing; the
        // adapter is then given its own empty list.
        mClearLog?.setOnClickListener { Logger.logList.clear();adapter.setList(emptyList()) }
        // toMutableList hands the adapter a copy, so lines logged while the dialog is open appear
        // only after it is reopened.
        adapter.setList(Logger.logList.toMutableList())
    }

    inner class LogAdapter: BaseQuickAdapter<LogBean, BaseViewHolder>(R.layout.leliao_holder_item_log) {
        override fun convert(holder: BaseViewHolder, item: LogBean) {
            val tvLog = holder.getView<TextView>(R.id.logTv)
            tvLog.setTextSafely(item.logTxt)
            // Level "e" is drawn red, "i" in the green colour, and any other value in main_color2.
            when(item.logLevel) {
                "e" -> {
                    tvLog.setTextColor(colorOf(R.color.color_FF0000))
                }
                "i" -> {
                    tvLog.setTextColor(colorOf(R.color.color_2CFF24))
                }
                else -> {
                    tvLog.setTextColor(colorOf(R.color.main_color2))
                }
            }
        }
    }
}
