package zyxd.ycm.live.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * the recharge page. Only the page class is needed here (the notifications of CallNotifier open it); its content
 * comes with its own page work.
 */
public class RechargeActivity extends AppCompatActivity {
}
