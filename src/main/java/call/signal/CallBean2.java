package call.signal;

/**
 * One call-signalling payload as CallMessageParser reads it: the command ("videoCall", "hangup"),
 * the call type, the other user, the business id, the hang-up mark and the dial time (ms).
 */
public class CallBean2 {
    private String userId;
    private long callEnd;
    private String businessId;
    private int callType;
    private String cmd = "";
    private long startCallTime;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public long getCallEnd() { return callEnd; }
    public void setCallEnd(long callEnd) { this.callEnd = callEnd; }
    public String getBusinessId() { return businessId; }
    public void setBusinessId(String businessId) { this.businessId = businessId; }
    public int getCallType() { return callType; }
    public void setCallType(int callType) { this.callType = callType; }
    public String getCmd() { return cmd; }
    public void setCmd(String cmd) { this.cmd = cmd; }
    public long getStartCallTime() { return startCallTime; }
    public void setStartCallTime(long startCallTime) { this.startCallTime = startCallTime; }

    @Override
    public String toString() {
        return "CallBean2{userId=" + userId + ", cmd=" + cmd + ", callType=" + callType + ", callEnd=" + callEnd
                + ", businessId=" + businessId + ", startCallTime=" + startCallTime + "}";
    }
}
