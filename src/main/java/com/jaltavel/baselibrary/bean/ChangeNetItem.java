package com.jaltavel.baselibrary.bean;

import java.util.List;

/** One server domain of the domain list: its host, protocol, the IPs it may resolve to, and whether it does. */
public class ChangeNetItem {
    public String domain;
    public String https_protocol_header;
    public String formalDomain;
    public List<String> legal_ip;
    public boolean isUseful;
}
