package msgparser;

import org.json.JSONObject;

/** The title of a system message payload (its "titleContent"); "" when it has none. */
public class SystemMsgParser {
    public static String parseTitle(String custom) {
        try {
            return new JSONObject(custom).optString("titleContent");
        } catch (Exception e) {
            return "";
        }
    }
}
