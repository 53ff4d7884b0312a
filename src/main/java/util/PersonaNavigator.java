package util;

import android.app.Activity;
import android.content.Intent;

/** Opens a user's page: their dynamics (DynamicPersonActivity), with where it was opened from. */
public class PersonaNavigator {
    public static void openPersonaPage(Activity activity, long userId, int from, String nickName) {
        if (activity == null || userId == 0) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, "zyxd.ycm.live.ui.activity.DynamicPersonActivity");
        intent.putExtra("userId", userId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
