/*
 * Holds one record as four text fields with getters only. The recharge record screen counts only
 * status "1" as paid and prints money after ￥.
 */
package a987st.kyzh.com.bean;

/** One recharge record of the player. */
public class OrderBean {
    private String orderid;
    private String money;
    private String status;
    private String time;

    public String getOrderid() {
        return orderid;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
