/*
 * Checks how the network layer delivers answers. Each Api.getService call is started with startSub
 * into a Recorder, which notes which XYObserver callback fired and what it received. run then
 * waits for onComplete. The tests cover a bean passed to onSuccess, code 401 reaching onApiError
 * and also posting a LoginFailureEvent, other codes reaching onApiError with the server's message,
 * and an HTTP 404 reaching onHttpError. One test calls ApiResponseConverter directly for code -1.
 */
package com.valvorio.netlibrary.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.syvanex.environment.App;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.bean.CheckVersionBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.valvorio.netlibrary.net.event.LoginFailureEvent;
import com.valvorio.netlibrary.net.retrofit.converter.ApiResponseConverter;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import de.greenrobot.event.EventBus;

import okhttp3.ResponseBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;

/** The network layer's rules, through Api.getService against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * A path the backend serves nothing at, so the call ends in HTTP 404.
     */
    interface MissingApi {
        @GET("/prod-api/api/no-such-page")
        XYObservable<String> missing();
    }

    /** Records which callback an answer reached. */
    static class Recorder<T> extends XYObserver<T> {
        T value;
        /**
         * Shared by onApiError and onHttpError; kind tells which callback wrote it. message is set
         * only by onApiError.
         */
        int code;
        String message;
        String kind;
        /**
         * run waits on this flag, so an error answer must also reach onComplete for run to return.
         */
        boolean completed;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            kind = "success";
        }

        @Override
        public void onApiError(int errno, String errmsg, String data) {
            code = errno;
            message = errmsg;
            kind = "api";
        }

        @Override
        public void onHttpError(int code, String msg, String json) {
            this.code = code;
            kind = "http";
        }

        @Override
        public void onComplete() {
            completed = true;
        }
    }

    /**
     * greenrobot EventBus 2 finds handlers by the method name onEvent, so the class and method
     * stay public with that name.
     */
    public static class FailureListener {
        int count;

        public void onEvent(LoginFailureEvent event) {
            count++;
        }
    }

    @BeforeClass
    public static void startBackend() {
        // The backend starts once for the whole class, so state such as the app's token carries
        // from test to test.
        TestBackend.start();
    }

    private static <T> Recorder<T> run(XYObservable<T> call) {
        final Recorder<T> recorder = new Recorder<>();
        call.startSub(recorder);
        TestBackend.await(() -> recorder.completed);
        return recorder;
    }

    @Test
    public void okAnswerReachesOnSuccessWithTheBean() {
        Recorder<CheckVersionBean> r = run(Api.getService(AccountApi.class).checkVersion("android"));
        assertEquals("success", r.kind);
        assertEquals(10, r.value.getAppId());
        assertTrue(r.value.getUrl().endsWith(".apk"));
    }

    @Test
    public void code401PostsLoginFailureAndReachesOnApiError() {
        // Logging out first keeps the request tokenless, even if
        // tokenFromLoginIsSentWithLaterCalls ran before and stored a token.
        App.get().logout();
        FailureListener listener = new FailureListener();
        EventBus.getDefault().register(listener);
        try {
            Recorder<UserInfoBean.UserBean> r = run(Api.getService(AccountApi.class).getUserInfo());
            assertEquals("api", r.kind);
            assertEquals(401, r.code);
            assertEquals(1, listener.count);
            assertNull(r.value);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void tokenFromLoginIsSentWithLaterCalls() {
        Recorder<UserInfoBean> login = run(Api.getService(AccountApi.class).login("13800000001", "123456"));
        // The call succeeds only after this step stores the login token in App.
        App.get().refreshUserInfo(login.value);
        Recorder<UserInfoBean.UserBean> r = run(Api.getService(AccountApi.class).getUserInfo());
        assertEquals("success", r.kind);
        assertEquals("张敏", r.value.getNickName());
    }

    @Test
    public void otherCodeReachesOnApiErrorWithTheMessage() {
        Recorder<UserInfoBean> r = run(Api.getService(AccountApi.class).login("13800000001", "wrong"));
        assertEquals("api", r.kind);
        assertEquals(500, r.code);
        // A wrong password gives code 500 with the backend's "wrong account or password" message.
        assertEquals("账号或密码错误", r.message);
    }

    @Test
    public void codeMinusOneGivesTheWholeAnswer() throws Exception {
        ApiResponseConverter<CheckVersionBean> converter = new ApiResponseConverter<>(new Gson(), CheckVersionBean.class);
        // For code -1 the converter reads the whole body as the bean, so the top-level appId 10
        // comes back. ResponseBody.create is given a null media type.
        assertEquals(10, converter.convert(ResponseBody.create(null, "{\"code\":-1,\"appId\":10}")).getAppId());
    }

    @Test
    public void httpErrorStatusReachesOnHttpError() {
        Recorder<String> r = run(Api.getService(MissingApi.class).missing());
        assertEquals("http", r.kind);
        assertEquals(404, r.code);
    }
}
