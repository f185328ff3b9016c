/*
 * Checks the rules the app applies to every server response: the code/msg/data envelope, token
 * expiry and transport failures. Each test starts a fresh MockWebServer on loopback, points
 * UrlsManager.BASE_URL at it and restarts the app's API manager. It also registers itself on
 * EventBus so that every String posted there is collected in posted. login queues exactly one
 * canned answer and sends the app's real login request. It then polls until the observer has
 * stored either a bean in next or an exception in error.
 */
package mall.zgtc.com.smp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import mall.zgtc.com.smp.config.UrlsManager;
import mall.zgtc.com.smp.data.netdata.LoginResultBean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The envelope and error rules every server call rests on, through the app's own ApiModule,
 * ApiManager and HttpResultObserver against a local MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {

    private MockWebServer server;
    private final List<String> posted = new ArrayList<>();
    private LoginResultBean next;
    private ApiException error;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port, and server.url then reports whichever port was
        // chosen.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        UrlsManager.BASE_URL = server.url("/").toString();
        // Comes after the BASE_URL assignment, so any client it rebuilds is made with this
        // server's address.
        ApiModule.restartApiManager();
        // Unregistered in tearDown, so the bus never holds the instance of a finished test.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onPosted(String message) {
        posted.add(message);
    }

    /** Logs in against the mock answer and waits for the observer to hear of it. */
    private void login(MockResponse response) throws Exception {
        server.enqueue(response);
        HttpResultObserver<LoginResultBean> observer = new HttpResultObserver<LoginResultBean>() {
            @Override
            public void onNext(LoginResultBean bean) {
                next = bean;
            }

            @Override
            public void apiError(ApiException apiError) {
                error = apiError;
            }
        };
        ApiModule.getApiManager().login("13800000000", "1234").subscribe(observer);
        // Waits up to 500 × 10 ms, about 5 s, idling the main looper each round so results
        // delivered there arrive. If neither field is set in that time, it returns with both still
        // null and the test's assertions fail.
        for (int i = 0; i < 500 && next == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    @Test
    public void dataReachesOnNextAndTheHeadersAreSent() throws Exception {
        login(json("{\"code\":0,\"msg\":\"ok\",\"data\":{\"token\":\"t1\",\"mobile\":\"13800000000\"}}"));
        assertNull(error);
        assertEquals("t1", next.getToken());
        okhttp3.mockwebserver.RecordedRequest request = server.takeRequest();
        // The mobile and code go as query parameters on the login path.
        assertEquals("/merchant/staff/v1/smp/login?mobile=13800000000&code=1234", request.getPath());
        assertEquals("8", request.getHeader("platform"));
        assertEquals("4", request.getHeader("versionCode"));
    }

    @Test
    public void nullDataIsNoData() throws Exception {
        login(json("{\"code\":0,\"msg\":\"ok\",\"data\":null}"));
        assertNull(next);
        // A code of 0 with null data is not handed to onNext; it surfaces as the no_data error
        // instead.
        assertEquals(ApiErrorCode.no_data, error.errorCode());
    }

    @Test
    public void serverErrorKeepsItsMessage() throws Exception {
        login(json("{\"code\":21020009,\"msg\":\"验证码错误\",\"data\":null}"));
        assertEquals(21020009, error.errorCode());
        assertEquals("验证码错误", error.getMessage());
        // An ordinary server error keeps the server's code and msg and posts nothing on the bus.
        assertEquals(0, posted.size());
    }

    @Test
    public void expiredTokenPostsLogin() throws Exception {
        login(json("{\"code\":10000001,\"msg\":\"token expired\",\"data\":null}"));
        // The expired-token code is replaced by the login code with a fixed message, and a String
        // is posted on the bus for a listener to act on.
        assertEquals(ApiErrorCode.login, error.errorCode());
        assertEquals("请重新登录", error.getMessage());
        assertEquals("登录", posted.get(0));
    }

    @Test
    public void transportFailuresMapToTheirCodes() throws Exception {
        login(new MockResponse().setResponseCode(500));
        assertEquals(2019121001, error.errorCode());

        // The fields are not reset between login calls, and the wait stops as soon as error is
        // non-null, so it is cleared first.
        error = null;
        // Data of the wrong type fails while parsing, which maps to a different code than the HTTP
        // 500 above.
        login(json("{\"code\":0,\"msg\":\"ok\",\"data\":\"not an object\"}"));
        assertEquals(2019121003, error.errorCode());

        error = null;
        // onError is called directly, with no request, to cover a timeout that the mock server
        // cannot easily produce.
        new HttpResultObserver<Object>() {
            @Override
            public void apiError(ApiException apiError) {
                error = apiError;
            }
        }.onError(new SocketTimeoutException());
        assertEquals(2019121002, error.errorCode());
    }
}
