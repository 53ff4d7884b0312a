package zyxd.ycm.live.mvp.bean;

/**
 * The user an IM signature is asked for.
 */
public class User {
    private long a;

    public User(long a) {
        this.a = a;
    }

    @Override
    public String toString() {
        return "User{" + "a=" + a + "}";
    }

    public User() {
    }

    public long getUserId() {
        return a;
    }

    public void setUserId(long userId) {
        this.a = userId;
    }
}
