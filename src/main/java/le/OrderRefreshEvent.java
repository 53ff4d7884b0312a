package le;

/** Posted after an unpaid order was cancelled at the server, carrying its order number. */
public class OrderRefreshEvent {
    private final String orderNo;

    public OrderRefreshEvent(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
