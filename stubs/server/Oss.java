// Stands in for the app's backend and its Aliyun OSS bucket: the OSS token path hands out
// credentials and an endpoint that point the app's OSS client at this server, which stores the
// objects it PUTs and serves them back by key. The AI stand-in reads a stored picture's pixels
// through it (Ai: analyzePic answers from the uploaded picture's main colours).
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * Objects are files under dataDir/objects/&lt;key&gt;. A PUT to any path that is not an API path
 * stores its body under that path (less a leading "/&lt;bucket&gt;/" when the client puts the bucket
 * in the path); a GET or HEAD of a stored key serves it, whatever the query (presigned URLs).
 */
final class Oss implements StubServer.Module {
    static final String BUCKET = "example-images";
    /** The object a new account's social avatar names: a plain placeholder picture, one grey disc. */
    static final String DEFAULT_AVATAR = "weightnote/public/avatar/default.png";

    private StubServer server;

    @Override
    public void register(StubServer s) {
        server = s;
        s.route("android/oss/token.json", r -> {
            r.needUser();
            JSONObject t = new JSONObject(true);
            t.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
            t.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            t.put("securityToken", UUID.randomUUID().toString());
            t.put("expiration", Store.now() + 3600);
            t.put("endpoint", s.hostUrl());
            t.put("bucketName", BUCKET);
            t.put("imageHost", s.hostUrl());
            return t;
        });
        s.raw(this::object);
        File avatar = s.store.file("objects/" + DEFAULT_AVATAR);
        BufferedImage disc = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = disc.createGraphics();
        g.setColor(new Color(0xC8C8C8));
        g.fillOval(0, 0, 120, 120);
        g.dispose();
        try {
            Files.createDirectories(avatar.getParentFile().toPath());
            ImageIO.write(disc, "png", avatar);
            Files.write(new File(avatar.getPath() + ".type").toPath(), "image/png".getBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private boolean object(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        String key = path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : path.substring(1);
        if (key.isEmpty() || key.contains("..") || !(method.equals("PUT") || method.equals("GET") || method.equals("HEAD"))) {
            return false;
        }
        File f;
        synchronized (server.store) {
            f = server.store.file("objects/" + key);
        }
        if (method.equals("PUT")) {
            byte[] data = Request.readAll(ex.getRequestBody());
            Files.createDirectories(f.getParentFile().toPath());
            Files.write(f.toPath(), data);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Files.write(new File(f.getPath() + ".type").toPath(), String.valueOf(type == null ? "application/octet-stream" : type).getBytes());
            ex.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            StubServer.send(ex, 200, "text/plain", new byte[0]);
            StubServer.log("PUT object " + key + " (" + data.length + " bytes)");
            return true;
        }
        if (!f.isFile()) return false;
        File type = new File(f.getPath() + ".type");
        StubServer.send(ex, 200, type.isFile() ? new String(Files.readAllBytes(type.toPath())) : "application/octet-stream", Files.readAllBytes(f.toPath()));
        return true;
    }

    /** The stored object that an object URL of this server names (its path, less the query), or null. */
    File stored(String url) {
        String path = URLDecoder.decode(url.replaceFirst("^\\w+://[^/]*", "").replaceAll("[?#].*$", ""), StandardCharsets.UTF_8);
        String key = path.startsWith("/" + BUCKET + "/") ? path.substring(BUCKET.length() + 2) : path.substring(Math.min(1, path.length()));
        synchronized (server.store) {
            File f = key.contains("..") ? null : server.store.file("objects/" + key);
            return f != null && f.isFile() ? f : null;
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
