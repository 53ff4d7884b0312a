package zyxd.fish.chat.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * the one-to-one chat page. Only the page class is needed here (the notifications of CallNotifier open it); its content
 * comes with its own page work.
 */
public class SingleChatActivity extends AppCompatActivity {
}
