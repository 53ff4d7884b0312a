/*
 * A mutable bean whose getters and setters each read or write one field without checks, so unset
 * strings read as null and hasShow reads as false.
 */
package zyxd.ycm.live.bean;

/**
 * One queued intimate-friend reminder (type 1 online, 2 message) shown as the banner in MainActivity.
 */
public class RemindFriendsInfo {
    /**
     * 0 until set, which matches neither reminder type.
     */
    private int type;
    private String userId;
    private String userName;
    private String userIcon;
    private boolean hasShow;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getUserIcon() { return userIcon; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
    public boolean isHasShow() { return hasShow; }
    public void setHasShow(boolean hasShow) { this.hasShow = hasShow; }
}
