package network;

/** Posted when the device's network comes or goes. */
public class NetworkChangeEvent {
    private final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
