package zyxd.ycm.live.ui.activity;

import android.os.Bundle;

import com.leliao.liao.R;

import jallalix.AuthJumper;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The verification centre ("认证中心"): real-person verification (auth type 15) and real-name
 * verification (type 6), each opened as coming from this page.
 */
public class VerifyCentreActivity extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_verify_centre);
        AppUtil.initBackView(this, "认证中心", 0, false, null);
        findViewById(R.id.verifyCentreRealPerson).setOnClickListener(v ->
                AuthJumper.jumpToAuth(this, 15, false, false, "VerifyCentreActivity"));
        findViewById(R.id.verifyCentreRealName).setOnClickListener(v ->
                AuthJumper.jumpToAuth(this, 6, false, false, "VerifyCentreActivity"));
    }
}
