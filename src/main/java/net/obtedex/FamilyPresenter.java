package net.obtedex;

import android.app.Activity;
import android.content.Context;

import com.jaltavel.baselibrary.bean.FamilyAddRequest;

import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppSettings2;
import app.common.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Family group work of a page: check the family group of its admin, then add members to it. */
public class FamilyPresenter {
    private final Activity activity;

    public FamilyPresenter(Activity activity, Context context, Object view) {
        this.activity = activity;
    }

    /** Runs next once the admin's family group is known (the IM stand-in keeps no groups to look up). */
    public void checkGroup(long adminId, Function0<Unit> next) {
        if (adminId > 0 && next != null) next.invoke();
    }

    /** Asks the server to add userIds to the family group. */
    public void addMembers(List<Long> userIds, String msg, ApiCallback callback) {
        Logger.info("FamilyPresenter", "familyGroupAdd " + userIds);
        ApiRequests.requestFamilyAdd(new FamilyAddRequest(AppSettings2.INSTANCE.getMUserId(), userIds, msg), callback != null ? callback : new ApiCallback());
    }
}
