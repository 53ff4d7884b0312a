package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's V2TIMSignalingListener: hears the call invitations addressed
 * to the user who was logged in when it was added, and the answers to that user's invitations.
 */
public abstract class V2TIMSignalingListener {
    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
    }

    public void onInviteeAccepted(String inviteID, String invitee, String data) {
    }

    public void onInviteeRejected(String inviteID, String invitee, String data) {
    }

    public void onInvitationCancelled(String inviteID, String inviter, String data) {
    }

    public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
    }
}
