/*
 * Tests the request layer against a local ShopServer. The cases are a parsed answer that is also
 * cached, the server's own refusal message, a failed connection, answers that lack fields, and a
 * GET request whose value contains a space. Receiver records what a parser hands to its callback,
 * and the tests poll its fields because requests answer asynchronously.
 */
package com.dornerex.store.base.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.request.FirstKindClassListParser;
import com.dornerex.store.dao.request.FirstKindListParser;
import com.dornerex.store.dao.request.GoodDetailParser;
import com.dornerex.store.dao.request.GoodsListParser2;
import com.dornerex.store.dao.request.HomeListParser;
import com.dornerex.store.dao.request.PagedShowCaseParser;
import com.dornerex.store.dao.request.SecondKindListParser;
import com.dornerex.store.dao.request.ShopCartListParser;
import com.dornerex.store.dao.request.ShowCaseListParser;
import com.dornerex.store.dao.request.WalletInfoParser;
import com.dornerex.store.dao.sp.cache.HomeOneCacheSp;
import com.dornerex.store.model.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private ShopServer server;
    /**
     * Shared by the tests that parse home lists, and recreated with each test instance.
     */
    private final Receiver<List<Home>> receiver = new Receiver<>();

    /**
     * Replaces ToastCallback's delivery with plain fields: value holds a parsed result and text
     * holds a reported message.
     */
    static class Receiver<T> extends ToastCallback<T> {
        T value;
        String text;

        @Override
        public void setValue(T value) {
            this.value = value;
        }

        @Override
        public void setText(String text) {
            this.text = text;
        }
    }

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a POST task whose path is the query string "c=…&a=…" naming the action, with an empty
     * parameter map.
     */
    private static RequestTask task(String path) {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath(path);
        task.setParams(new HashMap<String, String>());
        return task;
    }

    @Test
    public void dataAnswerIsParsedAndCached() {
        // Once given a cache store, the parser writes the raw answer there. The cached JSON array
        // parses back into a list of the same size.
        HomeOneCacheSp cache = new HomeOneCacheSp(RuntimeEnvironment.getApplication());
        HomeListParser parser = new HomeListParser(receiver);
        parser.setCacheStore(cache);
        parser.execute(task("c=Index&a=ads_one_banner"));
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return receiver.value != null;
            }
        });
        assertFalse(receiver.value.isEmpty());
        assertTrue(cache.getCachedValue().startsWith("["));

        Receiver<List<Home>> fromCache = new Receiver<>();
        new HomeListParser(fromCache).parseData(cache.getCachedValue());
        assertEquals(receiver.value.size(), fromCache.value.size());
    }

    @Test
    public void refusalShowsTheServersMessage() {
        // The server refuses an unknown action, and its message reaches setText while no value is
        // set.
        new HomeListParser(receiver).execute(task("c=Index&a=no_such_action"));
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return receiver.text != null;
            }
        });
        assertTrue(receiver.text.contains("未知接口"));
        assertEquals(null, receiver.value);
    }

    @Test
    public void connectionFailureReportsErrorAndToasts() {
        // A one-element array lets the anonymous request set a flag the test can read.
        final boolean[] failed = new boolean[1];
        // Nothing listens on port 1 of localhost, so the request fails. onError runs and a toast
        // reports the failed connection.
        ApiConfig.setHost("http://127.0.0.1:1/");
        new StringApiRequest(new Receiver<String>()) {
            @Override
            public void onError() {
                failed[0] = true;
            }
        }.execute(task("c=Index&a=ads_one_banner"));
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return failed[0];
            }
        });
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the stand-in never gives: a parser that cannot read one tells its callback; a missing optional field is no failure. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void anAnswerLackingAFieldIsReportedOrStillDelivered() {
        // A raw Receiver lets one callback serve parsers with different result types.
        Receiver callback = new Receiver();
        CachedApiRequest[] unreadable = {new SecondKindListParser(callback), new ShopCartListParser(callback), new ShowCaseListParser(callback),
                new FirstKindClassListParser(callback), new FirstKindListParser(callback), new GoodDetailParser(callback)};
        // Each answer is paired by index with the parser above it. Single quotes become double
        // quotes before parsing, and each parser must report 数据加载失败.
        String[] answers = {"[{'id':'11'}]", "{'list':[{'id':'1'}]}", "[{'id':'1'}]", "{}", "{}",
                "{'description':'d','default_sku':{'id':'101','goodsid':'1','price':'1'},'good':{'goodsname':'n','cess':'0',"
                        + "'is_package':'1','picurl':'p','bandname':'b','name':'n','img':'i','shelflife':'s','cityid':4,"
                        + "'ship_type':1,'hits':1,'sales':1,'mkprice':'1','summary':'s','expired_time2':2,'now_time':1,"
                        + "'max_buy':6,'tagsname':'t'},'attrs':[],'img_arr':[]}"};
        for (int i = 0; i < unreadable.length; i++) {
            // Clearing text first means each assertion sees only the current parser's report.
            callback.text = null;
            unreadable[i].parseData(answers[i].replace('\'', '"'));
            assertEquals(answers[i], "数据加载失败", callback.text);
        }

        // These parsers must still deliver a value when fields are empty or absent, for example an
        // empty page_num or a bare count of 0.
        CachedApiRequest[] readable = {new GoodsListParser2(callback), new WalletInfoParser(callback), new PagedShowCaseParser(callback)};
        answers = new String[]{"{'page_num':'','list':[]}", "{'coupon':2}", "{'count':0}"};
        for (int i = 0; i < readable.length; i++) {
            callback.value = null;
            readable[i].parseData(answers[i].replace('\'', '"'));
            assertTrue(answers[i], callback.value != null);
        }
    }

    @Test
    public void getRequestCarriesValuesWithSpaces() {
        // The keyword's space has to reach the server intact for the search to find the good whose
        // name contains "奶粉 800g".
        RequestTask task = new RequestTask(Request.Method.GET, false);
        task.setPath("c=Goods&a=search");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("keyword", "奶粉 800g");
        final Receiver<String> answer = new Receiver<>();
        new StringApiRequest(answer).execute(task);
        ShopTestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return answer.value != null;
            }
        });
        assertTrue(answer.value.contains("德国婴儿配方奶粉 800g"));
    }
}
