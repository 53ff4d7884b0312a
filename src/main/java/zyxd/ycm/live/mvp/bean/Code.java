package zyxd.ycm.live.mvp.bean;

/**
 * A verification-code request: the phone number and the app's channel type.
 */
public class Code {
    private String phone;
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
