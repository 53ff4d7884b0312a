package com.jaltavel.baselibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that shows getLayoutRes() at getDialogWidth() x getDialogHeight() pixels, then lets the subclass
 * bind its views in initViews().
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    abstract fun getLayoutRes(): Int
    abstract fun getDialogWidth(): Int
    abstract fun getDialogHeight(): Int
    abstract fun initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(getDialogWidth(), getDialogHeight())
    }
}
