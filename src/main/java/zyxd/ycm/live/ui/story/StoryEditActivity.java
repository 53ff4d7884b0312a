package zyxd.ycm.live.ui.story;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The story edit page opened from a web page (extras key_user_id, key_story_id, key_type). */
public class StoryEditActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("剧集 " + getIntent().getLongExtra("key_story_id", 0L));
        setContentView(view);
    }
}
