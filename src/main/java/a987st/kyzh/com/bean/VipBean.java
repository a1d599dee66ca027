package a987st.kyzh.com.bean;

/** The player's VIP level, part of the user-info answer. */
public class VipBean {
    private String level;

    public String getLevel() {
        return level;
    }
}
