package zyxd.ycm.live.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * a user's home page. Only the page class is needed here (the notifications of CallNotifier open it); its content
 * comes with its own page work.
 */
public class PersonaHomeActivity extends AppCompatActivity {
}
