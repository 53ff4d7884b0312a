package parser;

import com.google.gson.Gson;

import org.json.JSONObject;

import zyxd.fish.chat.data.bean.CallBean;
import zyxd.fish.chat.data.bean.TipsBean;

/** Reads call notices and risk tips out of custom IM payloads; null when the payload is not one. */
public class MessageParser {
    public static CallBean parseCall(String custom) {
        try {
            if (!new JSONObject(custom).has("calledType")) return null;
            return new Gson().fromJson(custom, CallBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static TipsBean parseTips(String custom) {
        try {
            JSONObject json = new JSONObject(custom);
            if (!json.has("shortTips") && !json.has("content")) return null;
            return new Gson().fromJson(custom, TipsBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
