/*
 * Shows a confirmation dialog for resetting beauty settings and, on confirm, posts a
 * BeautyResetEvent on the default EventBus. Each call to show returns early if the activity is not
 * alive, dismisses and drops any earlier dialog, then builds a new CommonDialog with close, cancel
 * and confirm handlers and relabels the confirm button. All three handlers dismiss through
 * DialogManager, and only the confirm handler posts the event.
 */
package app.common

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.call.DialogManager
import com.jaltavel.baselibrary.R
import event.BeautyResetEvent
import org.greenrobot.eventbus.EventBus
import app.dialog.CommonDialog

class BeautyResetDialog {
    private var dialog: CommonDialog? = null
    private fun dismissDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing()) {
                DialogManager.getInstance().dismissSafely(dialog)
            }
            // The field is cleared even when the old dialog was no longer showing, so every show
            // builds its dialog from a null reference.
            dialog = null
        }
    }

    private fun onCloseClick(view: View) {
        DialogManager.getInstance().dismissSafely(dialog)
    }

    private fun onCancelClick(view: View) {
        DialogManager.getInstance().dismissSafely(dialog)
    }

    private fun onSureClick(view: View) {
        // A fresh BeautyResetEvent (the event ActivityBeautyMan receives; a Beauty bean reached no
        // page) is sent before the dialog is dismissed.
        EventBus.getDefault().post(BeautyResetEvent())
        DialogManager.getInstance().dismissSafely(dialog)
    }

    fun show(context: Activity) {
        if (!CommonUtils.isActivityAlive(context)) {
            return
        }
        dismissDialog()

        dialog = CommonDialog.Builder(context)
            .setLayout(R.layout.leliao_dialog_close_live)
            .setOnClickListener(R.id.btn_close_dialog) { onCloseClick(it) }
            .setText(R.id.tv_title, "重置后，所有的美颜选项将\n恢复默认认值")
            .setOnClickListener(R.id.btn_cancel) { onCancelClick(it) }
            .setOnClickListener(R.id.btn_sure) { onSureClick(it) }
            .setCancelable(true)
            .show()

        val tvSure = (if (dialog != null) dialog!!.findView(R.id.btn_sure) else null) as TextView?
        tvSure?.setText("重置")
    }
}
