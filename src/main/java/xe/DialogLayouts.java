package xe;

import com.leliao.liao.R;

/** Layouts of the dialogs that differ by UI style. */
public class DialogLayouts {
    /** The agreement dialog of the bottom-sheet styles. */
    public static int getAgreementLayout() {
        return R.layout.leliao_login_agreement_bottom_dialog_layout;
    }

    /** Register form gender tiles: the chosen tile's background (by the chosen gender), the other's. */
    public static int getSelectedBackground(int gender) {
        return gender == 0 ? R.mipmap.leliao_register_gender_bg_girl : R.mipmap.leliao_register_gender_bg_boy;
    }

    public static int getUnselectedBackground(int gender) {
        return R.mipmap.leliao_register_gender_bg_unselected;
    }

    public static int getUnselectedTextColor() {
        return app.common.AppGlobals.Companion.getContext().getColor(R.color.register_gender_unselected_text);
    }

    public static int getBoyIconSelected() {
        return R.mipmap.leliao_register_boy_selected;
    }

    public static int getBoyIconUnselected() {
        return R.mipmap.leliao_register_boy_unselected;
    }

    public static int getGirlIconSelected() {
        return R.mipmap.leliao_register_girl_selected;
    }

    public static int getGirlIconUnselected() {
        return R.mipmap.leliao_register_girl_unselected;
    }

    /** The daily-match (batch greeting) dialog. */
    public static int getJallaLixLayout() {
        return R.layout.leliao_dialog_jallalix;
    }

    /** The women's daily-match ("今日缘分") batch greeting: the users to greet and the voice/text/photo greeting tabs. */
    public static int getFateGirlLayout() {
        return R.layout.leliao_dialog_fate_girl;
    }
}
