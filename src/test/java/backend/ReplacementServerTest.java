package backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.List;

import rx.Observable;
import xyz.calderix.www.bean.CommentInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.bean.UserInfo;
import xyz.calderix.www.net.ApiException;
import xyz.calderix.www.net.HttpResult;
import xyz.calderix.www.net.HttpResultFunc;
import xyz.calderix.www.net.HttpUtils;
import xyz.calderix.www.net.api.ClassService;
import xyz.calderix.www.net.api.MemberService;
import xyz.calderix.www.net.api.NewsApi;
import xyz.calderix.www.net.api.OrderService;
import xyz.calderix.www.net.api.PublicService;
import xyz.calderix.www.utils.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The replacement server answers the app's own services (through HttpUtils and HttpResultFunc) from
 * its seeded store: log-in, paging by offset, actions that change later lists, orders that stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReplacementServerTest {

    private int port;

    @Before
    public void setUp() throws IOException {
        port = ReplacementServer.start(0);
        System.setProperty("calderix.server", "http://127.0.0.1:" + port + "/");
        AppPreferences.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("calderix.server");
        ReplacementServer.stop(port);
    }

    @Test
    public void logInChecksThePhonesPasswordAndTheKeyComesFromTheData() {
        assertEquals("k-5f2a9c31e7d04b86", content(api(PublicService.class).getPhoneKey()).getKey());
        UserInfo user = content(api(MemberService.class).loginByPhone("13800000001", "123456"));
        assertEquals("1", user.getUserId());
        assertEquals("小明", user.getNickName());
        try {
            content(api(MemberService.class).loginByPhone("13800000001", "654321"));
            fail("a wrong password logged in");
        } catch (ApiException e) {
            assertEquals("手机号或验证码错误", e.getMessageOrEmpty());
        }
    }

    @Test
    public void newsComeNewestFirstInPagesOfTwenty() {
        List<NewsInfo> first = content(api(NewsApi.class).getNewsList(0));
        List<NewsInfo> second = content(api(NewsApi.class).getNewsList(20));
        assertEquals(20, first.size());
        assertEquals("22", first.get(0).getNewsId());
        assertEquals(2, second.size());
        assertEquals("1", second.get(1).getNewsId());
        assertEquals(0, content(api(NewsApi.class).getNewsList(40)).size());
    }

    @Test
    public void commentAndFollowShowInLaterLists() {
        NewsApi news = api(NewsApi.class);
        assertEquals(1, content(news.getCommentList("22", 0)).size());
        done(news.addComment("22", "1", "很受启发"));
        List<CommentInfo> comments = content(news.getCommentList("22", 0));
        assertEquals(2, comments.size());
        assertEquals("很受启发", comments.get(0).getCommentContent());
        assertEquals("小明", comments.get(0).getNickname());

        OrderService users = api(OrderService.class);
        assertEquals(0, content(users.getFollowing("1", 0)).size());
        assertEquals("1", done(users.followUser("1", "2")));
        assertEquals("2", content(users.getFollowing("1", 0)).get(0).getUserId());
        assertEquals(2, content(users.getFollowers("2", 0)).size());
        assertEquals("0", done(users.followUser("1", "2")));
        assertEquals(0, content(users.getFollowing("1", 0)).size());
    }

    @Test
    public void anOrderIsMadeAndStaysUnpaid() {
        OrderService orders = api(OrderService.class);
        OrderInfo order = content(orders.addOrder("1", "2", "2", "0", "1"));
        assertEquals("油画进阶", order.getOrderName());
        assertEquals("199", order.getMoney());
        assertEquals("189", order.getRealMoney());

        List<OrderInfo> unpaid = content(orders.getUnpaidOrders("1", 0));
        assertEquals(1, unpaid.size());
        assertEquals(order.getOrderId(), unpaid.get(0).getOrderId());
        for (OrderInfo finished : content(orders.getFinishedOrders("1", 0))) {
            assertTrue(!finished.getOrderId().equals(order.getOrderId()));
        }
        try {
            done(api(ClassService.class).joinClass("2", "1"));
            fail("an unpaid class was joined");
        } catch (ApiException e) {
            assertEquals("请先购买该课程", e.getMessageOrEmpty());
        }
    }

    private static <T> T api(Class<T> service) {
        return HttpUtils.getInstance(RuntimeEnvironment.getApplication()).createApi(service);
    }

    private static <T> T content(Observable<HttpResult<T>> call) {
        return call.map(new HttpResultFunc<T>()).toBlocking().first();
    }

    @SuppressWarnings("unchecked")
    private static Object done(Observable<HttpResult> call) {
        return call.map(new HttpResultFunc()).toBlocking().first();
    }
}
