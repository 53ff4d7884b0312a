package call.signal;

import android.text.TextUtils;

import app.common.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless parser that converts raw call invitation data into a structured
 * {@link CallBean2} object.
 *
 * <p>Supported message formats:
 * <ol>
 *   <li>New format – the payload contains {@code "cmd"}</li>
 *   <li>Old format – JSON has a {@code "businessID"} field equal to {@code "av_call"}</li>
 * </ol>
 * If the payload cannot be used, {@code null} is returned.
 */
public abstract class CallMessageParser {

    /**
     * The outer JSON carries businessID, call_type and call_end. Its "data" string is a second
     * JSON with cmd, startCallTime and userIDs. If "data" is missing, the inner parse throws and
     * null is returned.
     */
    private static CallBean2 parseNewFormat(String info) {
        CallBean2 callBean;
        try {
            Logger.info("RECEIVER_MSG_" + "parseByNewVer:" + info);

            JSONObject jsonObject = new JSONObject(info);
            String businessID = jsonObject.optString("businessID");
            int callType = jsonObject.optInt("call_type");
            long call_end = jsonObject.optLong("call_end");

            String data = jsonObject.optString("data");
            JSONObject json = new JSONObject(data);
            String cmd = json.optString("cmd");

            long startCallTime = json.optLong("startCallTime");

            Logger.info("onReceiveNewInvitation，inviteID:拨打电话时间：" + startCallTime);

            callBean = new CallBean2();

            JSONArray array = json.optJSONArray("userIDs");
            // userId is set only when userIDs holds exactly one entry.
            if (array != null && 1 == array.length()) {
                Object o = array.get(0);
                if (o != null) {
                    callBean.setUserId(o.toString());
                }
            }
            callBean.setCallEnd(call_end);
            callBean.setBusinessId(businessID);
            callBean.setCallType(callType);
            callBean.setCmd(cmd);
            callBean.setStartCallTime(startCallTime);

        } catch (JSONException e) {
            e.printStackTrace();
            callBean = null;
        }
        return callBean;
    }

    private static CallBean2 parseOldFormat(String info) {
        CallBean2 callBean;
        try {
            Logger.info("RECEIVER_MSG_parseByOldVer:" + info);

            JSONObject jsonObject = new JSONObject(info);
            String businessID = jsonObject.optString("businessID");

            Logger.debug("IM初始化流程 businessID:" + businessID);

            // Any other businessID, including a missing one, gives null.
            if (!TextUtils.equals(businessID, "av_call")) {
                Logger.debug("IM初始化流程 businessID:1");
                return null;
            }

            int call_end = jsonObject.optInt("call_end");
            // hang-up signal
            if (call_end > 0) {
                callBean = new CallBean2();
                callBean.setCmd("hangup");
                callBean.setCallEnd(call_end);
                return callBean;
            }

            // action is checked only if the text "action" appears anywhere in the raw payload.
            // Without it, the invitation is accepted.
            if (info.contains("action")) {
                int action = jsonObject.optInt("action");
                if (action != 1) {
                    Logger.debug("IM初始化流程 businessID:2");
                    return null;
                }
            }

            int call_type = jsonObject.optInt("call_type");
            String str_room_id = jsonObject.optString("str_room_id");
            if (TextUtils.isEmpty(str_room_id)) {
                Logger.debug("IM初始化流程 businessID:3");
                return null;
            }

            // Exactly one underscore is required, and the second part is the inviter. For example
            // "abc_123" gives "123", while "a_b_c" and "abc_" give null.
            String[] split = str_room_id.split("_");
            if (2 != split.length) {
                Logger.debug("IM初始化流程 businessID:4");
                return null;
            }

            String inviterID = split[1];
            Logger.debug("IM初始化流程 businessID:5:" + inviterID);
            callBean = new CallBean2();
            callBean.setCallType(call_type);
            callBean.setUserId(inviterID);
            callBean.setCmd("videoCall");

        } catch (JSONException e) {
            e.printStackTrace();
            callBean = null;
        }
        return callBean;
    }

    /**
     * Parses a raw invitation payload into {@link CallBean2}.
     *
     * @param info    the data string from the invitation
     * @param inviter the inviting user (not used)
     * @return a populated {@link CallBean2}, or {@code null} if the payload cannot be parsed
     */
    public static CallBean2 parseCallMessage(String info, String inviter) {
        if (TextUtils.isEmpty(info)) return null;
        // The format is chosen by the substring "cmd" anywhere in the text, so an old-format
        // payload containing it goes to the new parser.
        return info.contains("cmd") ? parseNewFormat(info) : parseOldFormat(info);
    }
}
