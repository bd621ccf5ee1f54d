// Part of the RetrofitCache stand-in: answers GET calls of @Cache methods from the kept response
// while it is fresh, otherwise asks the network and keeps a successful answer.
package ren.yale.android.retrofitcachelibrx2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import ren.yale.android.retrofitcachelibrx2.anno.Cache;
import retrofit2.Invocation;

final class CacheInterceptor implements Interceptor {
    private final RetrofitCache cache;

    CacheInterceptor(RetrofitCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        Cache rule = invocation == null ? null : invocation.method().getAnnotation(Cache.class);
        if (rule == null || cache.dir() == null || !"GET".equals(request.method())) return chain.proceed(request);

        File file = new File(cache.dir(), key(request.url()));
        Kept kept = read(file);
        long now = System.currentTimeMillis();
        if (kept != null && now - kept.savedAt < rule.timeUnit().toMillis(rule.time())) {
            return kept.toResponse(request);
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            if (kept != null && rule.forceCacheNoNet()) return kept.toResponse(request);
            throw e;
        }
        if (!response.isSuccessful() || response.body() == null) return response;
        ResponseBody body = response.body();
        MediaType type = body.contentType();
        byte[] bytes = body.bytes();
        write(file, new Kept(now, response.code(), type == null ? "" : type.toString(), bytes));
        return response.newBuilder().body(ResponseBody.create(bytes, type)).build();
    }

    /** The url without the ignored parameters, hashed to a file name. */
    private String key(HttpUrl url) {
        HttpUrl.Builder b = url.newBuilder();
        for (String name : cache.ignoredParams()) b.removeAllQueryParameters(name);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(b.build().toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Kept read(File file) {
        if (!file.isFile()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long savedAt = in.readLong();
            int code = in.readInt();
            String type = in.readUTF();
            byte[] body = new byte[in.readInt()];
            in.readFully(body);
            return new Kept(savedAt, code, type, body);
        } catch (IOException e) {
            return null;
        }
    }

    private static void write(File file, Kept kept) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(kept.savedAt);
            out.writeInt(kept.code);
            out.writeUTF(kept.type);
            out.writeInt(kept.body.length);
            out.write(kept.body);
        } catch (IOException e) {
            file.delete();
        }
    }

    private static final class Kept {
        final long savedAt;
        final int code;
        final String type;
        final byte[] body;

        Kept(long savedAt, int code, String type, byte[] body) {
            this.savedAt = savedAt;
            this.code = code;
            this.type = type;
            this.body = body;
        }

        Response toResponse(Request request) {
            MediaType mediaType = type.isEmpty() ? null : MediaType.parse(type);
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
                    .message("OK").body(ResponseBody.create(body, mediaType)).build();
        }
    }
}
