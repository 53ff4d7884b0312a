/*
 * Plain getter and setter bean with no logic; every field starts at its Java default except
 * cancelable.
 */
package com.jaltavel.baselibrary.bean;

import android.app.Dialog;

/**
 * What a dialog shown by DialogManager.showDialog looks like: its layout, the confirm and cancel views with their texts,
 * and the dialog once shown.
 */
public class DialogBean {
    private int layoutId;
    private String confirmDesc;
    /**
     * Resource ids of views inside the layout; a field that is never set stays 0.
     */
    private int confirmId;
    private String cancelDesc;
    private int cancelId;
    private boolean clickConfirmDismiss;
    /**
     * Boxed, so a caller can set it to null; it starts as TRUE instead, so a bean whose setter is
     * never called reads as cancelable.
     */
    private Boolean cancelable = Boolean.TRUE;
    private Dialog dialog;

    public int getLayoutId() { return layoutId; }
    public void setLayoutId(int layoutId) { this.layoutId = layoutId; }
    public String getConfirmDesc() { return confirmDesc; }
    public void setConfirmDesc(String confirmDesc) { this.confirmDesc = confirmDesc; }
    public int getConfirmId() { return confirmId; }
    public void setConfirmId(int confirmId) { this.confirmId = confirmId; }
    public String getCancelDesc() { return cancelDesc; }
    public void setCancelDesc(String cancelDesc) { this.cancelDesc = cancelDesc; }
    public int getCancelId() { return cancelId; }
    public void setCancelId(int cancelId) { this.cancelId = cancelId; }
    public boolean isClickConfirmDismiss() { return clickConfirmDismiss; }
    public void setClickConfirmDismiss(boolean clickConfirmDismiss) { this.clickConfirmDismiss = clickConfirmDismiss; }
    public Boolean getCancelable() { return cancelable; }
    public void setCancelable(Boolean cancelable) { this.cancelable = cancelable; }
    public Dialog getDialog() { return dialog; }
    /**
     * Nothing here checks the Dialog against the other fields; the bean only stores whichever
     * reference a caller sets.
     */
    public void setDialog(Dialog dialog) { this.dialog = dialog; }
}
