// Stands in for the app's backend: one API request, read the way the app sends it.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Query string and form fields (Retrofit @Query/@Field, nulls left out) are one parameter map; a
 * JSON body (Gson @Body) is kept whole and its top-level fields also answer as parameters, below
 * the query. Unknown parameters are ignored by whoever reads them.
 */
public final class Request {
    private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d{0,14})(\\.\\d+)?");

    public final HttpExchange exchange;
    public final String method, path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object body;

    Request(HttpExchange ex, String path) throws IOException {
        this.exchange = ex;
        this.path = path;
        this.method = ex.getRequestMethod();
        decodeForm(ex.getRequestURI().getRawQuery(), params);
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (text.isEmpty()) return;
        if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            try {
                body = JSON.parse(text, Feature.OrderedField);
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.PARAM, "JSON 格式错误");
            }
            if (body instanceof JSONObject) {
                for (Map.Entry<String, Object> e : ((JSONObject) body).entrySet()) {
                    if (e.getValue() != null && !params.containsKey(e.getKey())) {
                        params.put(e.getKey(), e.getValue() instanceof String ? (String) e.getValue() : JSON.toJSONString(e.getValue()));
                    }
                }
            }
        } else {
            decodeForm(text, params);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void decodeForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** The first of the names that was sent, or null. */
    public String str(String... names) {
        for (String n : names) {
            String v = params.get(n);
            if (v != null) return v;
        }
        return null;
    }

    /** A parameter that must be sent and not be empty. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) throw new ApiError(ApiError.PARAM, "缺少参数 " + name);
        return v;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public Integer integer(String... names) {
        BigDecimal d = decimal(names);
        return d == null ? null : d.intValue();
    }

    public long lng(String name, long def) {
        BigDecimal d = decimal(name);
        return d == null ? def : d.longValue();
    }

    public Float flt(String name) {
        BigDecimal d = decimal(name);
        return d == null ? null : d.floatValue();
    }

    private BigDecimal decimal(String... names) {
        String v = str(names);
        if (v == null || v.isEmpty() || "null".equals(v)) return null;
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAM, "参数 " + Arrays.toString(names) + " 不是数字: " + v);
        }
    }

    /** The user the call is for (userId, userid or user_id); 0 when none was sent. */
    public int userId() {
        Integer id = integer("userId", "userid", "user_id");
        return id == null ? 0 : id;
    }

    /** As {@link #userId} but required, and not the logged-out guest (1). */
    public int needUser() {
        int id = userId();
        if (id <= 1) throw new ApiError(ApiError.PARAM, "缺少参数 userId");
        return id;
    }

    /** A parameter that holds a JSON array (jsonData, labels, object …); empty when absent. */
    public JSONArray array(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) return new JSONArray();
        Object o = parse(v);
        if (o instanceof JSONArray) return (JSONArray) o;
        if (o instanceof JSONObject) return new JSONArray(List.of(o));
        throw new ApiError(ApiError.PARAM, "参数 " + name + " 不是 JSON");
    }

    /** A parameter that holds a JSON object; null when absent. */
    public JSONObject object(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) return null;
        Object o = parse(v);
        if (o instanceof JSONObject) return (JSONObject) o;
        throw new ApiError(ApiError.PARAM, "参数 " + name + " 不是 JSON 对象");
    }

    private static Object parse(String v) {
        try {
            return JSON.parse(v, Feature.OrderedField);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The JSON body as sent (object or array), or null. */
    public Object body() {
        return body;
    }

    /** The named parameters that were sent, as JSON values (numbers, JSON text parsed). */
    public JSONObject fields(String... names) {
        JSONObject o = new JSONObject(true);
        for (String n : names) {
            String v = params.get(n);
            if (v != null) o.put(n, value(v));
        }
        return o;
    }

    /** Every parameter sent but the named ones, as JSON values. */
    public JSONObject allBut(String... names) {
        JSONObject o = new JSONObject(true);
        List<String> skip = Arrays.asList(names);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!skip.contains(e.getKey())) o.put(e.getKey(), value(e.getValue()));
        }
        return o;
    }

    /** A form value as a JSON value: JSON text parsed, plain numbers as numbers, else the text. */
    static Object value(String v) {
        if ((v.startsWith("[") && v.endsWith("]")) || (v.startsWith("{") && v.endsWith("}"))) {
            Object o = parse(v);
            if (o != null) return o;
        }
        if (NUMBER.matcher(v).matches()) return new BigDecimal(v);
        return v;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    @Override
    public String toString() {
        String s = params.toString();
        return s.length() > 300 ? s.substring(0, 300) + "…}" : s;
    }
}
