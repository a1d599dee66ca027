/*
 * Runs AccountDBDao on the Robolectric application context and checks that remembered accounts are
 * keyed by user name. Deleting every name brings the query back to null rather than to an empty
 * list.
 */
package a987st.kyzh.com.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import a987st.kyzh.com.bean.AccountNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The login screen's remembered accounts: the last one logged in comes last, none gives null. */
@RunWith(RobolectricTestRunner.class)
public class AccountDBDaoTest {
    @Test
    public void remembersEachAccountOnceLatestLast() {
        AccountDBDao dao = new AccountDBDao(RuntimeEnvironment.getApplication());
        dao.openDataBase();
        assertNull(dao.queryDataList());
        dao.insertOneData(new AccountNumber("tester", "old1234"));
        dao.insertOneData(new AccountNumber("it's me", "pass1234"));
        // A second insert of "tester" replaces its old password and moves the entry behind "it's
        // me", so the list holds two entries in that order.
        dao.insertOneData(new AccountNumber("tester", "test1234"));
        List<AccountNumber> list = dao.queryDataList();
        assertEquals(2, list.size());
        assertEquals("it's me", list.get(0).getUser_name());
        assertEquals("test1234", list.get(1).getPassword());
        // Each entry is deleted by user name alone, whatever password it holds.
        dao.deleteOneData("tester");
        dao.deleteOneData("it's me");
        assertNull(dao.queryDataList());
    }
}
