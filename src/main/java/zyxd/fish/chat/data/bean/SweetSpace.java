package zyxd.fish.chat.data.bean;

/** A "Custom_Intimacy" (sweet space) IM payload. */
public class SweetSpace {
    private SweetBodySpace body;

    public SweetBodySpace getBody() {
        return body;
    }
}
