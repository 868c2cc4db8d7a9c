/*
 * Runs HTTP calls on AdmobManager.threadPool and posts the outcome to the main thread through one
 * shared Handler. get adds a path to the stored ad request address, and request does the work for
 * both GET and JSON POST. The choice between onResponse and onFailure is made on the main thread
 * from the final NetworkBody.
 */
package i;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ads.admob.AdmobManager;
import com.ads.admob_lib.network.bean.NetworkBody;
import com.ads.admob_lib.utils.SpUtils;
import com.alibaba.fastjson.JSON;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * 网络请求：在 AdmobManager.threadPool 中执行，结果回到主线程
 */
public class HttpUtils {
    /**
     * Bound to the main looper once, so callbacks run on the UI thread whatever thread called
     * request.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * GET 广告位请求接口地址下的 path
     */
    public static void get(Context context, HttpCallback callback, String path) {
        // The stored address is read at call time, so it reflects whatever init last saved.
        request(SpUtils.getAdRequestUrl(context) + path, null, callback);
    }

    /**
     * body 为 null 时 GET，否则以 JSON POST。code 为 200 时 onResponse，否则 onFailure；网络异常时 code 为 -1
     */
    public static void request(final String url, final String body, final HttpCallback callback) {
        AdmobManager.threadPool.execute(new Runnable() {
            @Override
            public void run() {
                NetworkBody networkBody = new NetworkBody();
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    // Reading the status sends the request; for a POST the body has already been
                    // written above.
                    networkBody.code = connection.getResponseCode();
                    networkBody.msg = connection.getResponseMessage();
                    // Only a 200 body is parsed, and it replaces networkBody entirely, so from
                    // here code and msg are the envelope's: HTTP 200 with {"code":404,"msg":"not
                    // found"} ends in onFailure(404, "not found").
                    if (networkBody.code == HttpURLConnection.HTTP_OK) {
                        // The \A delimiter makes Scanner return the whole stream as one token; an
                        // empty body throws NoSuchElementException, which is handled below as -1.
                        networkBody = JSON.parseObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next(), NetworkBody.class);
                    }
                } catch (Exception e) {
                    // Any exception, such as an unreachable host or JSON that fails to parse,
                    // becomes code -1 with the exception text; String.valueOf turns a null message
                    // into the text null.
                    networkBody.code = -1;
                    networkBody.msg = String.valueOf(e.getMessage());
                }
                // A final copy is needed for the inner Runnable to capture.
                final NetworkBody result = networkBody;
                // A null callback, as ReportUtils passes, makes the request fire-and-forget.
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result.code == HttpURLConnection.HTTP_OK) {
                                callback.onResponse(result);
                            } else {
                                callback.onFailure(result.code, result.msg);
                            }
                        }
                    });
                }
            }
        });
    }
}
