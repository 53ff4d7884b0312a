package msgparser;

import com.google.gson.Gson;

import zyxd.fish.chat.data.bean.MsgCustomInfoBean;

/** Reads the cloud custom data of a message; null when it is not JSON. */
public class DeviceUtil {
    public static MsgCustomInfoBean parseCustomInfo(String custom) {
        try {
            return new Gson().fromJson(custom, MsgCustomInfoBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
