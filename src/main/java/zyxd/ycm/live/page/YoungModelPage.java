/*
 * Shows the youth-mode state stored in AppSettings.teenModel in two texts. Each tap of the switch
 * button flips that stored value, then both texts are redrawn from it.
 */
package zyxd.ycm.live.page;

import android.os.Bundle;
import android.widget.TextView;

import com.leliao.liao.R;

import app.common.AppSettings;
import zyxd.ycm.live.base.MyBaseActivity2;

/** The youth-mode page: tells whether youth mode is on and turns it on or off (kept as AppSettings.teenModel). */
public class YoungModelPage extends MyBaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_young_model);
        TextView button = findViewById(R.id.youngModelSwitch);
        showState(button);
        button.setOnClickListener(v -> {
            // Only 1 counts as on. So 1 becomes 0, and any other value, 0 included, becomes 1.
            AppSettings.INSTANCE.setTeenModel(AppSettings.INSTANCE.getTeenModel() == 1 ? 0 : 1);
            showState(button);
        });
    }

    /**
     * Reads the stored value each time rather than caching it, so the texts always match
     * AppSettings.
     */
    private void showState(TextView button) {
        boolean on = AppSettings.INSTANCE.getTeenModel() == 1;
        ((TextView) findViewById(R.id.youngModelState)).setText(on ? "青少年模式已开启" : "青少年模式未开启");
        button.setText(on ? "关闭青少年模式" : "开启青少年模式");
    }
}
