/*
 * OkHttp interceptor that takes a POST request with a form body, copies each field into a map, and
 * sends the Gson serialization of that map as a JSON body instead. Any other POST body is
 * re-attached unchanged, and requests without a body are forwarded as they came.
 */
package com.ixlenex.netfast.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** set params to body in json,like:{a:1,b:2} */
public final class ConvertJsonIntercept implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            // A HashMap keeps one value per name, so a=1&a=2 becomes {"a":"2"}. Values stay
            // strings, so age=5 becomes {"age":"5"}, and key order need not follow form order.
            HashMap<String, String> maps = new HashMap<>();
            int size = formBody.size();
            for (int i = 0; i < size; i++) {
                maps.put(formBody.name(i), formBody.value(i));
            }
            String jsonParams = new Gson().toJson(maps);
            body = RequestBody.create(jsonParams, mediaType);
        }

        // Any non-POST request, or one without a body, is forwarded exactly as received.
        if (body == null || !"POST".equals(request.method())) {
            return chain.proceed(request);
        }

        request = request.newBuilder().method("POST", body).build();
        return chain.proceed(request);
    }

}
