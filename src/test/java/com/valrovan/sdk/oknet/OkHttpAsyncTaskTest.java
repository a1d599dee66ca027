package com.valrovan.sdk.oknet;

import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.valrovan.sdk.common.ResponseListener;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.exception.ValroVanApiException;
import com.valrovan.sdk.exception.ValroVanException;
import com.valrovan.sdk.exception.ValroVanNetworkException;
import com.valrovan.standin.BackendStandIn;
import com.valrovan.standin.StandInTesting;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The request task's envelope check, network error, cancel and stop paths (routes of its own). */
@RunWith(RobolectricTestRunner.class)
public class OkHttpAsyncTaskTest {
    private BackendStandIn standIn;
    private Activity activity;
    /**
     * Holds responses and exceptions in arrival order; it is a copy-on-write list, so waitFor's
     * polling can read it while callbacks add to it.
     */
    private final List<Object> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        standIn = StandInTesting.standIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private OkHttpAsyncTask<BaseResponse> post(String hostAndPath) {
        OkHttpAsyncTask<BaseResponse> task = new OkHttpAsyncTask<>(new ResponseListener<BaseResponse>() {
            public void onStart() {
            }

            public void onComplete(BaseResponse value) {
                heard.add(value);
            }

            public void onError(ValroVanException e) {
                heard.add(e);
            }
        }, BaseResponse.class, activity);
        // The task is returned so a test can check or cancel it.
        task.execute(new BaseRequest("http://" + hostAndPath, new JSONObject()));
        return task;
    }

    @Test
    public void envelopeErrorsReachTheListener() {
        standIn.route("test.example/refused", r -> "{\"ret\":7,\"msg\":\"refused\"}");
        standIn.route("test.example/nomsg", r -> "{\"ret\":0}");
        post("test.example/refused");
        post("test.example/nomsg");
        post("test.example/missing");
        // The three posts may answer in any order, so the loop checks each entry by its code
        // rather than its position.
        waitFor(() -> heard.size() == 3);
        for (Object e : heard) {
            // A successful response would fail this cast, so every post must end in an error.
            ValroVanException error = (ValroVanException) e;
            switch (error.getCode()) {
                case 7:
                    assertTrue(error instanceof ValroVanApiException);
                    assertEquals("refused", error.getMessage());
                    break;
                // The unrouted path answers -404, as the retry test also shows; the envelope
                // without msg is accepted under either network code.
                case -99:
                case -404:
                    assertTrue(error instanceof ValroVanNetworkException);
                    break;
                default:
                    throw new AssertionError(error.getCode());
            }
        }
    }

    /** Posts while the back end cannot be reached; waits for the network-error dialog or the listener. */
    private void postUnreachable() throws Exception {
        // These counts are taken before posting, so the wait reacts only to this post's dialog or
        // error.
        int dialogs = ShadowDialog.getShownDialogs().size(), errors = heard.size();
        String port = System.getProperty("http.proxyPort");
        // Port 0 gives a free port, and closing the socket at the end of this block leaves that
        // port with no listener, so the proxied request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // a host no pooled connection serves, so the request has to go through the closed port
            post("unreachable.example/any");
            waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs || heard.size() > errors);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    @Test
    public void unreachableBackEndOffersARetryThatReachesTheListener() throws Exception {
        postUnreachable();
        // An empty record means the failure was offered as a dialog rather than reported.
        assertTrue(heard.isEmpty());
        // the back end is reachable again: the retry's answer (no such route) reaches the listener
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !heard.isEmpty());
        assertEquals(-404, ((ValroVanException) heard.get(0)).getCode());
    }

    @Test
    public void declinedCancelledOrUsedUpRetryReachesTheListener() throws Exception {
        // There are three failures in turn: the first dialog is declined, the second is cancelled,
        // and the third shows no dialog because the retry limit is zero.
        postUnreachable();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        postUnreachable();
        ShadowDialog.getLatestDialog().cancel(); // the back key
        // retryTimesLimit is static, so its value is saved and restored in finally.
        int limit = OkHttpAsyncTask.retryTimesLimit;
        OkHttpAsyncTask.retryTimesLimit = 0;
        try {
            postUnreachable();
        } finally {
            OkHttpAsyncTask.retryTimesLimit = limit;
        }
        waitFor(() -> heard.size() == 3);
        // Only the first two posts showed a dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Object e : heard) {
            assertEquals(-100, ((ValroVanException) e).getCode());
        }
    }

    @Test
    public void stopAllHttpTaskCancelsEveryTaskAndDropsItsResult() throws Exception {
        standIn.route("test.example/slow", r -> {
            // The 300 ms delay keeps both requests in flight when stopAllHttpTask runs.
            Thread.sleep(300);
            return "{\"ret\":0,\"msg\":\"ok\"}";
        });
        OkHttpAsyncTask<BaseResponse> first = post("test.example/slow");
        OkHttpAsyncTask<BaseResponse> second = post("test.example/slow");
        assertEquals(2, OkHttpAsyncTask.httpTaskStack.size());
        OkHttpAsyncTask.stopAllHttpTask();
        assertTrue(OkHttpAsyncTask.httpTaskStack.isEmpty());
        assertTrue(first.isCancelled() && second.isCancelled());
        // 800 ms covers both answers even if they run one after the other, and the always-true
        // waitFor then idles the main looper once to deliver any queued callback.
        Thread.sleep(800);
        waitFor(() -> true);
        assertTrue(heard.isEmpty());
    }
}
