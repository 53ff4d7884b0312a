package zyxd.ycm.live.base;

import androidx.appcompat.app.AppCompatActivity;

import app.common.PageRegistry;

/**
 * The plainest page: it becomes the current page of PageRegistry while it is in front.
 */
public class MyBaseActivity2 extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        PageRegistry.setCurrentActivity(this);
        PageRegistry.setValidActivity(this);
    }

    /** The views of the page's layout: callers read them without a null check. */
    @Override
    @androidx.annotation.NonNull
    public <T extends android.view.View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
