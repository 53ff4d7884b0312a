/*
 * initView asks getMyUserInfo for the own profile, and show draws it as pairs of rows: a label,
 * then a tappable value. The job, height and birthday pickers each send only their own field
 * through save. The city picker is given no save step here. A successful save sets
 * AppConfig.needRefresh and has EditUserInfoManager reload the edit data; save itself does not
 * redraw these rows.
 */
package zyxd.ycm.live.ui.activity;

import android.widget.TextView;

import com.jaltavel.baselibrary.bean.ModifyUserInfo;
import com.jaltavel.baselibrary.bean.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppConfig;
import app.common.AppSettings2;
import app.common.ToastUtil;
import jallalix.EditUserInfoManager;
import jallalix.JobCategories;
import jallalix.PickerManager;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The own profile editor: my info (getMyUserInfo) as rows; job (JobCategories, two steps), height and birthday are
 * picked with PickerManager and saved with modifyUserInfo2, the city with PickerManager's location picker (which
 * saves it itself); after a change EditUserInfoManager loads the edit data again.
 */
public class EditMyInfoActivity extends RowsPage {
    @Override
    public void initView() {
        AppUtil.initBackView(this, "编辑资料", 0, false, null);
        ApiRequests.getMyUserInfo(null, 0, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                // Only a UserInfo answer is drawn; anything else leaves the page empty.
                if (data instanceof UserInfo) show((UserInfo) data);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.show(msg);
            }
        });
    }

    private void show(UserInfo info) {
        // Clears the old rows first, so drawing again does not add a second set.
        clearRows();
        // A null action makes this a plain label; the row after it holds the value and takes the
        // tap.
        addRow("职业", null);
        TextView job = value(info.getC());
        job.setOnClickListener(v -> pickJob(job));
        addRow("身高", null);
        TextView height = value(info.getD());
        height.setOnClickListener(v -> PickerManager.getInstance().showSelectDialog(this, height, heights(), 6, 0,
                picked -> save(new ModifyUserInfo(AppSettings2.INSTANCE.getMUserId2(), null, picked, null))));
        addRow("生日", null);
        TextView birthday = value(info.getE());
        birthday.setOnClickListener(v -> PickerManager.getInstance().showDatePicker(this, birthday,
                picked -> save(new ModifyUserInfo(AppSettings2.INSTANCE.getMUserId2(), null, null, picked))));
        addRow("城市", null);
        TextView city = value(info.getLocation());
        // No save callback is passed for the city; whatever saves it happens inside the location
        // picker.
        city.setOnClickListener(v -> PickerManager.getInstance().showLocationPicker(this, city));
    }

    private TextView value(String text) {
        // Null or empty text shows "未填写".
        return addRow(text == null || text.isEmpty() ? "未填写" : text, null);
    }

    /** The category first, then a job in it. */
    private void pickJob(TextView job) {
        // The map's keys come out in insertion order, so the category list keeps the order
        // JobCategories built.
        LinkedHashMap categories = JobCategories.getInstance().getCategoryMap();
        PickerManager.getInstance().showSelectDialog(this, job, new ArrayList<>(categories.keySet()), 6, 0,
                category -> PickerManager.getInstance().showSelectDialog(this, job, (List) categories.get(category), 6, 0,
                        picked -> save(new ModifyUserInfo(AppSettings2.INSTANCE.getMUserId2(), picked, null, null))));
    }

    private static List<String> heights() {
        List<String> heights = new ArrayList<>();
        // 140 through 200 inclusive gives 61 entries, "140cm" to "200cm".
        for (int cm = 140; cm <= 200; cm++) heights.add(cm + "cm");
        return heights;
    }

    private void save(ModifyUserInfo info) {
        ApiRequests.modifyUserInfo2(this, info, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                // The flag is set only on success; a failure toasts the message and changes
                // nothing.
                AppConfig.needRefresh = true;
                EditUserInfoManager.getInstance().refresh(AppSettings2.INSTANCE.getMUserId2());
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                ToastUtil.show(msg);
            }
        });
    }
}
