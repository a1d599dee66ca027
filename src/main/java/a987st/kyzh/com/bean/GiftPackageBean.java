package a987st.kyzh.com.bean;

/** One gift package of the game. style "3": none left to claim. */
public class GiftPackageBean {
    private String id;
    private String name;
    private String content;
    private String style;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getStyle() {
        return style;
    }
}
