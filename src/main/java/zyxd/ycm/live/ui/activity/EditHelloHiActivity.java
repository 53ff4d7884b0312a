package zyxd.ycm.live.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.jaltavel.baselibrary.bean.AddHelloContentRequest;
import com.leliao.liao.R;

import app.common.AppSettings2;
import jallalix.EditHelloManager;
import zyxd.ycm.live.base.MyBaseActivity2;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The text greeting page (extra "hand": a gesture greeting): saves the text through EditHelloManager as a greeting of
 * type 2 (text) or 4 (gesture) for review; the page closes once it is added.
 */
public class EditHelloHiActivity extends MyBaseActivity2 {
    private final EditHelloManager editHelloManager = new EditHelloManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_edit_hello_hi);
        boolean hand = getIntent().getBooleanExtra("hand", false);
        AppUtil.initBackView(this, hand ? "手势招呼" : "文字招呼", 0, false, null);
        EditText input = findViewById(R.id.helloHiInput);
        findViewById(R.id.helloHiSave).setOnClickListener(v -> editHelloManager.addHelloContent(this,
                new AddHelloContentRequest(AppSettings2.INSTANCE.getMUserId(), hand ? 4 : 2, input.getText().toString().trim(), 0, 0, 0),
                state -> finish()));
    }
}
