/*
 * Sets up the register form. It inflates the layout, then has the form helper bind each field and
 * button to this activity, and it sends the back key to a stay dialog instead of closing the page.
 */
package ui.register;

import android.os.Bundle;

import com.leliao.liao.R;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The register page (style 2) a new user reaches after logging in: RegisterPageManager2 binds its form.
 */
public class RegisterPageStyle2 extends MyBaseActivity2 {
    private final RegisterPageManager2 form = new RegisterPageManager2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before any of the form calls below receive this activity.
        setContentView(R.layout.leliao_register_page2_layout);
        form.subscribePendingToken();
        form.bindBackButton(this);
        form.initNickname(this);
        form.bindRandomNameButton(this);
        form.initGender(this);
        form.initBirthday(this);
        form.initAvatar(this);
        form.initInviteCode(this);
        form.initNextButton(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key alone does not close the page.
        form.showSecondStayDialog(this);
    }
}
