package zyxd.ycm.live.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.leliao.liao.R;

import zyxd.ycm.live.base.MyBaseActivity2;

/**
 * The home page: a bar of tabs (home, dynamics, chat, mine); it shows the tab its intent asks for (extra "tab",
 * the home tab when none).
 */
public class MainActivity extends MyBaseActivity2 {
    public static final int TAB_HOME = 0;
    public static final int TAB_DYNAMIC = 1;
    public static final int TAB_CHAT = 2;
    public static final int TAB_MINE = 3;

    private final int[] tabIds = {R.id.mainTabHome, R.id.mainTabDynamic, R.id.mainTabChat, R.id.mainTabMine};
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leliao_activity_main);
        for (int i = 0; i < tabIds.length; i++) {
            final int tab = i;
            findViewById(tabIds[i]).setOnClickListener(v -> selectTab(tab));
        }
        selectTab(getIntent().getIntExtra("tab", TAB_HOME));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra("tab", TAB_HOME));
    }

    private void selectTab(int tab) {
        if (tab < 0 || tab >= tabIds.length) tab = TAB_HOME;
        currentTab = tab;
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == tab);
        }
        ((TextView) findViewById(R.id.mainTitle)).setText(((TextView) findViewById(tabIds[tab])).getText());
    }

}
