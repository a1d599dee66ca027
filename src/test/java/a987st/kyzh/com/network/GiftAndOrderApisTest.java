/*
 * Tests the gift and order APIs, each time for a freshly registered player. styles() fetches the
 * gift list through an anonymous callback that records "id:style" pairs and returns them through
 * next(), so a test can compare the list before and after a claim. Orders are put straight into
 * the back end's channel data with recordOrder and then read back through OrderApi.
 */
package a987st.kyzh.com.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import a987st.kyzh.com.bean.GiftPackageBean;
import a987st.kyzh.com.bean.OrderBean;
import a987st.kyzh.com.callback.Bjkyzh_GetGiftPackageCenterCallBack;
import a987st.kyzh.com.callback.Bjkyzh_GiftPackageCallBack;
import a987st.kyzh.com.callback.Bjkyzh_OrderCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Gift list and claim, and recharge records. */
@RunWith(RobolectricTestRunner.class)
public class GiftAndOrderApisTest {
    private final ChannelTesting t = new ChannelTesting();

    /**
     * Returns, for example, "1:1 2:3" for two gifts, with the trailing space trimmed. The error
     * callback records nothing, so on that path next() keeps waiting.
     */
    private String styles(String session) {
        GiftPackageApi.getGiftPackage(t.activity, session, "1001", new Bjkyzh_GiftPackageCallBack() {
            @Override
            public void GetGiftSuccess(List<GiftPackageBean> gifts) {
                StringBuilder styles = new StringBuilder();
                for (GiftPackageBean gift : gifts) {
                    styles.append(gift.getId()).append(':').append(gift.getStyle()).append(' ');
                }
                t.record(styles.toString().trim());
            }

            @Override
            public void GerGiftError(String error) {
            }
        });
        return t.next();
    }

    @Test
    public void giftCodeIsHandedOutOncePerPlayer() throws Exception {
        String session = ChannelTesting.newPlayer()[1];
        // Before any claim, gift 1 has style 1 and gift 2 has style 3; after gift 1 is claimed its
        // style reads 2, so the style follows this player's claim state.
        assertEquals("1:1 2:3", styles(session));
        Bjkyzh_GetGiftPackageCenterCallBack claim = t.callback(Bjkyzh_GetGiftPackageCenterCallBack.class);
        GiftPackageCenterApi.getGiftPackageCenter(t.activity, session, "1001", "1", claim);
        String code = t.next();
        // A code is "LB" followed by twelve word characters.
        assertTrue(code, code.matches("getGetGiftPackageSuccess LB\\w{12}"));
        GiftPackageCenterApi.getGiftPackageCenter(t.activity, session, "1001", "1", claim);
        // Claiming the same gift again gives the identical success call with the same code, not a
        // new one.
        assertEquals(code, t.next());
        assertEquals("1:2 2:3", styles(session));
        GiftPackageCenterApi.getGiftPackageCenter(t.activity, session, "1001", "2", claim);
        // Gift 2, which is listed with style 3, is refused when claimed.
        assertEquals("getGetgiftPackageError 礼包已领完", t.next());
    }

    @Test
    public void orderRecordsAreThePlayersOwn() throws Exception {
        String[] player = ChannelTesting.newPlayer();
        Bjkyzh_OrderCallBack callback = t.callback(Bjkyzh_OrderCallBack.class);
        OrderApi.getOrderTracking(t.activity, player[1], callback);
        // With no orders the empty callback fires, with the message "empty".
        assertEquals("OrderTrackingEmpty empty", t.next());
        // The order is stored under player[0], the uid, while the lookup below passes player[1],
        // the session, so the back end maps the session to its uid.
        t.standIn.channel.recordOrder(player[0], "CP1001", "6", "0");
        OrderApi.getOrderTracking(t.activity, player[1], new Bjkyzh_OrderCallBack() {
            @Override
            public void OrderTrackingSuccess(List<OrderBean> orders) {
                // Only the first order is summarised; the size shows that it is the only one.
                t.record(orders.size() + " " + orders.get(0).getOrderid() + " " + orders.get(0).getMoney());
            }

            @Override
            public void OrderTrackingEmpty(String msg) {
            }
        });
        assertEquals("1 CP1001 6", t.next());
    }
}
