package xe;

import com.leliao.liao.R;

/** Layouts of the dialogs that differ by UI style. */
public class DialogLayouts {
    /** The agreement dialog of the bottom-sheet styles. */
    public static int getAgreementLayout() {
        return R.layout.leliao_login_agreement_bottom_dialog_layout;
    }

    /** The daily-match (batch greeting) dialog. */
    public static int getJallaLixLayout() {
        return R.layout.leliao_dialog_jallalix;
    }
}
