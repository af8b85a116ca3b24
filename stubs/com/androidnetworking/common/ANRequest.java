// Stand-in for Fast Android Networking's request and builders (no registry serves it): a GET, a form POST or a
// multipart upload sent through the application's OkHttp client; the answer reaches the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private final Request request;

    ANRequest(Request request) {
        this.request = request;
    }

    public void getAsString(StringRequestListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(0, null, e)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                int code = response.code();
                main.post(() -> {
                    // Any code outside 200–299 goes to onError in this stub, whereas the library
                    // reports only codes of 400 and up as errors, so a 3xx that OkHttp does not
                    // follow reaches onResponse there but onError here.
                    if (code >= 200 && code < 300) {
                        listener.onResponse(body);
                    } else {
                        listener.onError(new ANError(code, body, null));
                    }
                });
            }
        });
    }

    abstract static class Builder<T extends Builder<T>> {
        final String url;
        final Map<String, String> headers = new HashMap<>();

        Builder(String url) {
            this.url = url;
        }

        @SuppressWarnings("unchecked")
        public T addHeaders(Map<String, String> values) {
            if (values != null) {
                headers.putAll(values);
            }
            return (T) this;
        }

        abstract RequestBody body();

        public ANRequest build() {
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            RequestBody body = body();
            return new ANRequest(body == null ? builder.get().build() : builder.post(body).build());
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        @Override
        RequestBody body() {
            return null;
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private final Map<String, String> parameters = new HashMap<>();

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addBodyParameter(Map<String, String> values) {
            if (values != null) {
                parameters.putAll(values);
            }
            return this;
        }

        @Override
        RequestBody body() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                form.add(parameter.getKey(), String.valueOf(parameter.getValue()));
            }
            return form.build();
        }
    }

    public static class MultiPartBuilder extends Builder<MultiPartBuilder> {
        private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public MultiPartBuilder(String url) {
            super(url);
        }

        public MultiPartBuilder addMultipartParameter(Map<String, String> values) {
            if (values != null) {
                for (Map.Entry<String, String> value : values.entrySet()) {
                    multipart.addFormDataPart(value.getKey(), String.valueOf(value.getValue()));
                }
            }
            return this;
        }

        public MultiPartBuilder addMultipartFile(Map<String, File> files) {
            if (files != null) {
                for (Map.Entry<String, File> file : files.entrySet()) {
                    // Every file is sent as application/octet-stream in this stub, whereas the
                    // library takes each part's media type from the file name's extension.
                    multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
                }
            }
            return this;
        }

        @Override
        RequestBody body() {
            return multipart.build();
        }
    }
}
