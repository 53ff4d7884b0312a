package com.jaltavel.baselibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * A dialog that shows getLayoutId() getDialogWidth() pixels wide (wrap-content high), then lets
 * the subclass bind its views in initView(view).
 */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getLayoutId(): Int
    abstract fun getDialogWidth(): Int

    open fun initView(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(getDialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
