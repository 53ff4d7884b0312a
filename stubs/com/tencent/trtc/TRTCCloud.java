package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent RTC SDK's TRTCCloud (audio/video engine, a device and media service).
 * It records the room entered and left, the local preview started and stopped and the beauty
 * levels set, and calls the listener back as the engine would: onEnterRoom after enterRoom,
 * onExitRoom after exitRoom, and onRemoteUserEnterRoom/LeaveRoom on the other users in the same
 * room (all engines of this process share one room table).
 */
public class TRTCCloud {
    private static TRTCCloud shared;
    /** room id -> engine of each user in it. */
    private static final Map<String, Map<String, TRTCCloud>> rooms = new HashMap<>();

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private TRTCCloudListener listener;
    /** The room this engine is in, or null. */
    public String roomId;
    public String userId;
    /** True while the local camera preview runs. */
    public boolean previewing;
    public boolean frontCamera;
    public TXCloudVideoView previewView;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) shared = new TRTCCloud();
        return shared;
    }

    /** Releases the shared engine; the next sharedInstance builds a new one. */
    public static synchronized void destroySharedInstance() {
        if (shared != null) shared.exitRoom();
        shared = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.previewing = true;
        this.frontCamera = frontCamera;
        this.previewView = view;
    }

    public void stopLocalPreview() {
        previewing = false;
        previewView = null;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (roomId != null) exitRoom();
        String room = params.strRoomId != null && !params.strRoomId.isEmpty()
                ? params.strRoomId : String.valueOf(params.roomId);
        if (params.userId == null || params.userId.isEmpty() || room.isEmpty() || "0".equals(room)) {
            if (listener != null) listener.onEnterRoom(-3316); // ERR_ENTER_ROOM_PARAM_NULL
            return;
        }
        roomId = room;
        userId = params.userId;
        Map<String, TRTCCloud> members;
        synchronized (rooms) {
            members = rooms.computeIfAbsent(room, k -> new HashMap<>());
            members.put(userId, this);
        }
        if (listener != null) listener.onEnterRoom(1);
        for (TRTCCloud other : members.values()) {
            if (other == this) continue;
            if (other.listener != null) other.listener.onRemoteUserEnterRoom(userId);
            if (listener != null) listener.onRemoteUserEnterRoom(other.userId);
        }
    }

    public void exitRoom() {
        if (roomId == null) return;
        Map<String, TRTCCloud> members;
        synchronized (rooms) {
            members = rooms.get(roomId);
            if (members != null) {
                members.remove(userId);
                if (members.isEmpty()) rooms.remove(roomId);
            }
        }
        roomId = null;
        if (members != null) {
            for (TRTCCloud other : members.values()) {
                if (other.listener != null) other.listener.onRemoteUserLeaveRoom(userId, 0);
            }
        }
        if (listener != null) listener.onExitRoom(0);
    }
}
