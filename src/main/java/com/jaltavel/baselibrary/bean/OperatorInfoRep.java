package com.jaltavel.baselibrary.bean;

/**
 * The mobile operator's sign-in protocol (name and page) shown beside one-key login.
 */
public class OperatorInfoRep {
    private String protocolName;
    private String protocolUrl;

    public OperatorInfoRep(String protocolName, String protocolUrl) {
        this.protocolName = protocolName;
        this.protocolUrl = protocolUrl;
    }

    public String getProtocolName() { return protocolName; }
    public String getProtocolUrl() { return protocolUrl; }
}
