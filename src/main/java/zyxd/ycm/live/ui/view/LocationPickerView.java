package zyxd.ycm.live.ui.view;

import android.app.Activity;

import java.util.Arrays;

/**
 * The city picker laid over the page: the list of cities with the one shown before checked. A tap on a city
 * answers it; a tap on the dim background answers "" (kept as it was).
 */
public class LocationPickerView extends SelectDialog {
    public interface LocationCallback {
        void onLocation(String location, int type);
    }

    private static final String[] CITIES = {"北京", "上海", "天津", "重庆", "广州", "深圳", "杭州", "南京", "苏州",
            "成都", "武汉", "西安", "长沙", "郑州", "济南", "青岛", "沈阳", "大连", "哈尔滨", "长春", "石家庄", "太原",
            "合肥", "福州", "厦门", "南昌", "南宁", "海口", "贵阳", "昆明", "拉萨", "兰州", "西宁", "银川", "乌鲁木齐",
            "呼和浩特", "香港", "澳门", "台北"};

    public LocationPickerView(Activity activity, String current) {
        super(activity, Arrays.asList(CITIES), current, 0);
        setShowCount(6);
    }

    public void setDateCallback(LocationCallback callback) {
        setCallback(callback::onLocation);
    }
}
