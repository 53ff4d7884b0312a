/*
 * Acts on incoming IM messages whose first element is a custom element. Two fixed payload strings
 * toggle the shared AppConfig.cameraClosed flag. A JSON payload with an inviteID and a nested data
 * object whose cmd is "videoCall" is forwarded to CallObjCallbackHolder as inviteID, underscore,
 * call_type. Messages 30 seconds old or older are dropped before any of this.
 */
package app.call;

import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;

import app.common.AppConfig;
import app.common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class CallInviteMessageParser {
    public static void parse(Message message) {

        if (message == null) {
            return;
        }
        List<MessageBaseElement> elements = message.getMessageBaseElements();
        if (elements == null || elements.size() == 0) {
            return;
        }
        // Only the first element is examined; later elements are ignored.
        MessageBaseElement baseElement = elements.get(0);
        if (baseElement == null) {
            return;
        }
        if (baseElement instanceof CustomElement) {
            handleCustomElement(message, (CustomElement)baseElement);
        }
    }

    private static void handleCustomElement(Message message, CustomElement element) {

        byte[] data = element.getData();
        if (data == null) {
            return;
        }
        long timestamp = message.getTimestamp();
        long current = System.currentTimeMillis();
        int len = String.valueOf(timestamp).length();
        // a 10-digit timestamp is in seconds
        if (len == 10) {
            current /= 1000L;
        }
        // Messages 30 s old or older are ignored, e.g. 25 s passes and 30 s is dropped, whether
        // the timestamp is in seconds (10 digits) or in milliseconds.
        long diff = current - timestamp;
        if (diff >= (len == 10 ? 30L : 30_000L)
        ) {
            return;
        }
        // Decoded with the platform default charset.
        String dataStr = new String(data);
        if ("gbsxt".equals(dataStr)) {
            AppConfig.cameraClosed = true;
        }
        if ("dksxt".equals(dataStr)) {
            AppConfig.cameraClosed = false;
        }
        Logger.d("当前是否是关闭摄像头：" + AppConfig.cameraClosed);

        // The toggle strings also reach this point; they are not JSON objects, so the parse throws
        // and the catch below ends handling.
        if (!TextUtils.isEmpty(dataStr)) {
            try {
                JSONObject jsonObject = new JSONObject(dataStr);
                String id = jsonObject.optString("inviteID");
                Logger.d("用户邀请的id:" + id);

                if (!TextUtils.isEmpty(id)) {
                    String info = jsonObject.optString("data");
                    Logger.d("用户邀请的callInfo:" + info);
                    if (!TextUtils.isEmpty(info)) {
                        JSONObject jo = new JSONObject(info);
                        int type = jo.optInt("call_type");
                        String cmd = jo.optString("cmd");
                        // When cmd is absent at this level, it is looked for one level deeper in
                        // the string under this object's own "data" key; if that is not a JSON
                        // object, a JSONException ends the parse.
                        if (TextUtils.isEmpty(cmd)) {
                            String data1 = jo.optString("data");
                            JSONObject jo_ = new JSONObject(data1);
                            cmd = jo_.optString("cmd");
                        }
                        Logger.d("用户邀请的cmd:" + cmd);
                        if ("videoCall".equals(cmd)) {
                            // Example: inviteID "abc" with call_type 2 dispatches "abc_2"; a
                            // missing call_type gives optInt's 0, so "abc_0".
                            CallObjCallbackHolder.dispatch(id + "_" + type);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
