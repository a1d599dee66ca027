package a987st.kyzh.com.util;

/** The same lookup as {@link CPResourceUtil}, under the name the login screen uses. */
public class ResourceUtils extends CPResourceUtil {
}
