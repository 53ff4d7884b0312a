package zyxd.ycm.live.ui.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * the home page. Only the page class is needed here (the notifications of CallNotifier open it); its content
 * comes with its own page work.
 */
public class MainActivity extends AppCompatActivity {
}
