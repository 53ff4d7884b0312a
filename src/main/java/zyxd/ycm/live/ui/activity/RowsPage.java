package zyxd.ycm.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;

import zyxd.ycm.live.base.BaseActivity;

/** A page under a title bar that shows its answers as plain text rows; a row with an action is tappable. */
public abstract class RowsPage extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.leliao_activity_rows_page;
    }

    protected LinearLayout rows() {
        return findViewById(R.id.rowsPageList);
    }

    protected TextView addRow(CharSequence text, View.OnClickListener action) {
        TextView row = new TextView(this);
        row.setPadding(32, 24, 32, 24);
        row.setText(text);
        if (action != null) row.setOnClickListener(action);
        rows().addView(row);
        return row;
    }

    protected void clearRows() {
        rows().removeAllViews();
    }
}
