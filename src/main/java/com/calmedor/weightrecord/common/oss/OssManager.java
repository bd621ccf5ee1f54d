/*
 * Wraps one lazily built OSS client to upload pictures and to turn stored image addresses into
 * time-limited signed URLs served from the custom image host. Uploads encode the user id, pixel
 * size, kilobyte size and a timestamp into the object key, and computeImageSize and the resize
 * signers later parse that width and height back out of the URL. After an upload, the local file
 * path is kept in SpUtils under the public URL's hash. Most signers check that entry first, so a
 * local file that still exists is used instead of a network address. Signers return either a plain
 * String (the original URL or a cached path) or a SignedImageUrl, so callers must handle both.
 * Paths that use the client rebuild it through initClient when it is null.
 */
package com.calmedor.weightrecord.common.oss;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.http.HttpConfig;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.DataUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class OssManager {
    protected static String TAG = OssManager.class.getSimpleName();
    private Context context = null; // Application的上下文
    private OSS ossClient = null; // oss 客户端
    private ClientConfiguration clientConfig;
    private OSSCredentialProvider credentialProvider; // 授权鉴权方案，推荐用STS方式

    /**
     * Set once by getInstance. release clears the client and the context but keeps this instance.
     */
    private static OssManager _instance = null;

    // enpoint
    private static String OSS_ENDPOINT = HttpConfig.ossEndpoint();
    // imageHost配置表示要是使用自定义域名加速访问服务
    public static String imageHost = HttpConfig.imageHost();//域名前缀
    public static String bucketName = "example-images";//阿里云存储名称
    public static String imageExtension = "jpg";//和服务端商量保存的后缀是jpg

    // 超时时间配置
    // 链接超时时间
    private int connectionTimeout = 15000;
    // Socket连接超时时间
    private int socketTimeout = 15000;
    // 最大的并发请求数
    private int maxConcurrentRequests = 5;

    /**
     * Private, so instances come only through getInstance.
     */
    private OssManager(Context context) {
        this.context = context;
    }

    /**
     * single instance
     *
     * @return OssManager
     */
    public static OssManager getInstance() {
        // Double-checked creation: the unlocked check skips locking once the instance exists, and
        // the second check inside the lock stops two threads that both saw null from each building
        // one.
        if (_instance == null) {
            synchronized (OssManager.class) {
                if (_instance == null) {
                    _instance = new OssManager(MainApplication.mContext);
                }
            }
        }
        return _instance;
    }
    // 初始化OSS客户端
    public void initClient() {
        // 使用自实现的联合鉴权器：
        credentialProvider = new FederationTokenProvider();

        // config
        clientConfig = new ClientConfiguration();
        // Timeouts are in milliseconds (15 s each), up to 5 requests run at once, and a failed
        // request is retried at most twice. The SDK asks FederationTokenProvider for credentials
        // when it needs them, so a request may block on the token call.
        clientConfig.setConnectionTimeout(connectionTimeout);
        clientConfig.setSocketTimeout(socketTimeout);
        clientConfig.setMaxConcurrentRequest(maxConcurrentRequests);
        clientConfig.setMaxErrorRetry(2);
        ossClient = new OSSClient(context, OSS_ENDPOINT, credentialProvider, clientConfig);
    }

    /**
     * Result of uploadAll. onSuccess gets the public URLs once every image is uploaded, and
     * onError gets the text of the first failure.
     */
    public interface Callback {
        void onError(String str);

        void onSuccess(ArrayList<String> imgs);
    }


    /**
     *
     * @param url
     * @return url or SignedImageUrl
     * @throws ClientException
     */
    public Object signUrl(String url) throws ClientException {
        // Signs on the calling thread. It returns url unchanged when url is already signed or has
        // no "weightnote" key, the cached local path when that file still exists, and otherwise a
        // SignedImageUrl. A null url throws a NullPointerException at the first contains check.
        if (ossClient == null) {
            initClient();
        }
        String logText = "url " + url;
        if (ossClient == null) {
            return url;
        }

        // A URL carrying OSSAccessKeyId is already presigned and is returned as is.
        if (url.contains("OSSAccessKeyId")) {
            return url;
        }
        // This key is written by uploadImage and uploadAvatarAsync after a successful upload. A
        // path whose file has since been deleted is ignored and the URL is signed instead.
        String path = SpUtils.getString("CACHE_PREFIX_" + url.hashCode());
        if (StringUtils.isNotNullOrEmpty(path) && new File(path).exists()) {
            return path;
        }
        String logText2 = "url22 " + url;
        // The object key is the URL's tail from "weightnote" on, e.g.
        // "…/weightnote/public/sign/42/a.jpg" gives "weightnote/public/sign/42/a.jpg".
        int index = url.indexOf("weightnote");
        if (index != -1) {
            String path1 = url.substring(index);
            try {
                String objectKey = path1;
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);
                url = ossClient.presignConstrainedObjectURL(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If presigning threw, url is still the original and is wrapped anyway. Otherwise the
            // signed host, bucketName + "." + endpoint, is swapped for imageHost so the custom
            // domain serves it.
            url = url.replace(bucketName + "." + OSS_ENDPOINT, imageHost);
            return new SignedImageUrl(url);
        } else {
            return url;
        }
    }


    /**
     * Asynchronous counterpart of getSignedUrl: adds an OSS resize step sized from the notewidth_
     * value and delivers the result through presignAsync on the main thread. Cache hits, already
     * signed URLs, URLs without "weightnote" and parse failures go back to the callback at once as
     * plain strings.
     */
    public void resolveResizedUrl(String url, ResultCallback<Object> callback) {
        if (ossClient == null) {
            initClient();
        }
        if (ossClient == null) {
            callback.done(url);
            return;
        }

        if (url.contains("OSSAccessKeyId")) {
            callback.done(url);
            return;
        }
        String path = SpUtils.getString("CACHE_PREFIX_" + url.hashCode());
        if (StringUtils.isNotNullOrEmpty(path) && new File(path).exists()) {
            callback.done(path);
            return;
        }
        String logText = "url22 " + url;
        int index = url.indexOf("weightnote");
        if (index != -1) {
            String path1 = url.substring(index);
            try {
                String objectKey = path1;
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);

                // Reads the text between "notewidth_" and the next "_", which is the pixel width
                // written into the key at upload.
                int position = url.indexOf("notewidth_") + "notewidth_".length();
                String sw = url.substring(position, url.indexOf("_", position));

                float width = DataUtil.getFloat(  sw);
                float screenWidth = (float) ViewUtils.getScreenWidth();
                // The target width is half the stored width, rounded, and capped at half the
                // screen width. Width 1080 on a 720-pixel screen gives 360; width 600 gives 300.
                int useWidth = (int) (width / 2 + 0.5F);

                if (width > screenWidth) {
                    useWidth = (int) (screenWidth / 2 + 0.5F);
                }
                String resizeUrl = url + "?x-oss-process=image/resize,w_" + useWidth + "/quality,q_90";
                // The resize parameter is added to the request so that the signature covers it.
                request.addQueryParameter("x-oss-process","image/resize,w_" + useWidth + "/quality,q_90");
                presignAsync(url, request, callback);

            } catch (Exception e) {
                // Any parse or request failure falls back to the unsigned URL.
                callback.done(url);
            }
        } else {
            callback.done(url);
        }
    }

    /**
     * Unwraps signUrl's result to a String: the signed URL, the cached path or the original URL.
     * It returns null if signUrl throws, as it does for a null placeholder.
     */
    public String getImageUrl(String placeholder) {
        try {
            Object url1 = signUrl(placeholder);
            if (url1 instanceof SignedImageUrl) {
                return ((SignedImageUrl) url1).url;
            } else {
                return url1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking version of resolveResizedUrl: same cache and signature checks and the same
     * half-width resize, but it presigns on the calling thread and returns a SignedImageUrl or a
     * plain String. Presigning may ask FederationTokenProvider for credentials, which blocks until
     * the token arrives.
     */
    public Object getSignedUrl(String url) {
        if (ossClient == null) {
            initClient();
        }
        if (ossClient == null) {
            return url;
        }
        if (url.contains("OSSAccessKeyId")) {
            return url;
        }
        String path = SpUtils.getString("CACHE_PREFIX_" + url.hashCode());
        if (StringUtils.isNotNullOrEmpty(path) && new File(path).exists()) {
            return path;
        }
        String logText = "url22 " + url;
        int index = url.indexOf("weightnote");
        if (index != -1) {
            String path1 = url.substring(index);
            try {
                String objectKey = path1;
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);
                int position = url.indexOf("notewidth_") + "notewidth_".length();
                String sw = url.substring(position, url.indexOf("_", position));
                float width = DataUtil.getFloat(  sw);
                float screenWidth = (float) ViewUtils.getScreenWidth();
                int useWidth = (int) (width / 2 + 0.5F);

                if (width > screenWidth) {
                    useWidth = (int) (screenWidth / 2 + 0.5F);
                }
                String resizeUrl = url + "?x-oss-process=image/resize,w_" + useWidth + "/quality,q_90";
                request.addQueryParameter("x-oss-process","image/resize,w_" + useWidth + "/quality,q_90");
                // If parsing fails, this line is skipped, so the original URL is still wrapped as
                // a SignedImageUrl below, with its host swapped.
                url = ossClient.presignConstrainedObjectURL(request);

            } catch (Exception e) {
                e.printStackTrace();
            }

            url = url.replace(bucketName + "." + OSS_ENDPOINT, imageHost);
            return new SignedImageUrl(url);
        } else {
            return url;
        }
    }
    /**
     * Computes the display size from the notewidth_/noteheight_ values in the URL, scaled from
     * imgWidth. The longer side becomes 2.5 × imgWidth and the other side follows the aspect
     * ratio. Returns null when either tag is missing or parsing throws.
     */
    public Point computeImageSize(String url, int imgWidth) {
        float widthHeightRatio = 1;
        float heightWidthRatio = 1;
        Point pt = null;
        if (url.contains("notewidth_") && url.contains("noteheight_")) {
            try {
                int position = url.indexOf("notewidth_") + "notewidth_".length();
                String sw = url.substring(position, url.indexOf("_", position));
                float originWidth = DataUtil.getFloat(  sw);
                int position1 = url.indexOf("noteheight_") + "noteheight_".length();
                float originHeight = DataUtil.getFloat(url.substring(position1, url.indexOf("_", position1))
                );
                pt = new Point();
                heightWidthRatio = originHeight / originWidth;
                widthHeightRatio = originWidth / originHeight;
                // Tall or square image with imgWidth 100: ratio 2 (1000×2000) gives y 250 and x
                // 125. Ratio 10 gives x 25, which is raised to the minimum of 66 (100 * 2 / 3 in
                // integer math).
                if (heightWidthRatio >= 1) {
                    if (heightWidthRatio < 3) {
                        pt.y = (int) (imgWidth * 2.5);
                        pt.x = (int) (pt.y / heightWidthRatio);
                    } else if (heightWidthRatio >= 3) {
                        pt.y = (int) (imgWidth * 2.5);
                        pt.x = (int) (pt.y / heightWidthRatio);
                        if (pt.x < imgWidth * 2 / 3) {
                            pt.x = imgWidth * 2 / 3;
                        }
                    }
                } else {
                    // Wide image: width 3000, height 1000, imgWidth 100 gives x 250 and y 83.
                    // Because the ratio is 3 or more, y is raised to the minimum of 100.
                    if (widthHeightRatio < 3) {
                        pt.x = (int) (imgWidth * 2.5);
                        pt.y = (int) (pt.x / widthHeightRatio);
                    } else if (widthHeightRatio >= 3) {
                        pt.x = (int) (imgWidth * 2.5);
                        pt.y = (int) (pt.x / widthHeightRatio);
                        if (pt.y < imgWidth) {
                            pt.y = imgWidth;
                        }
                    }
                }
            } catch (Exception e) {
                return null;
            }
        }
        return pt;
    }
    /**
     * Same as signAsyncInFolder with the "sign" folder.
     */
    public void signAsyncWithDefaultFolder(final String url, ResultCallback<Object> callBack)
            throws ClientException {
        signAsyncInFolder(url, "sign", callBack);
    }

    /**
     * Signs the object the current user uploaded to the given folder, rebuilding its key from the
     * file name in url. The callback gets the cached local path, a SignedImageUrl through
     * presignAsync, or url itself when the request cannot be made. Nothing happens without a
     * callback.
     */
    public void signAsyncInFolder(final String url, String folder, ResultCallback<Object> callBack)
            throws ClientException {
        if (callBack == null) {
            return;
        }
        // A null url is answered with an empty SignedImageUrl rather than null.
        if (url == null) {
            callBack.done(new SignedImageUrl(""));
            return;
        }
        // cache the signed url
        String path = SpUtils.getString("CACHE_PREFIX_" + url.hashCode());
        if (StringUtils.isNotNullOrEmpty(path) && new File(path).exists()) {
            callBack.done(path);
            return;
        }
        int userId = UserAccountManager.getInstance().getUserId();
        // The file name runs from the last "/" to the first "jpg". For user 42 and folder "sign",
        // "…/abc/photo.jpg" gives "/photo.jpg" and the key "weightnote/public/sign/42/photo.jpg".
        // The key uses the current user's id, not any id in the URL.
        int slashIndex = url.lastIndexOf("/");
        int extensionIndex = url.indexOf(imageExtension);
        if (slashIndex >= 0 && extensionIndex >= 0 && slashIndex < extensionIndex) {
            String filename = url.substring(slashIndex, extensionIndex) + imageExtension;
            String objectKey = "weightnote/public/" + folder + "/" + userId + filename;
            try {
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);
                presignAsync(url,request,callBack);
            } catch (Exception e) {
                e.printStackTrace();
                callBack.done(url);
            }
        } else {
            // Without a "/" before a "jpg", the URL is wrapped but not signed.
            callBack.done(new SignedImageUrl(url));
        }
    }
    /**
     * Blocking version of signAsyncWithDefaultFolder: same cache check and key rule under "sign",
     * but no check for an already signed URL. A presign failure still returns the original URL,
     * wrapped, with its host swapped.
     */
    public Object signSync(String url) throws ClientException {
        if (ossClient == null) {
            initClient();
        }
        if (ossClient == null) {
            return url;
        }

        String path = SpUtils.getString("CACHE_PREFIX_" + url.hashCode());
        if (StringUtils.isNotNullOrEmpty(path) && new File(path).exists()) {
            return path;
        }

        int userId = UserAccountManager.getInstance().getUserId();
        int slashIndex = url.lastIndexOf("/");
        int extensionIndex = url.indexOf(imageExtension);
        if (slashIndex >= 0 && extensionIndex >= 0 && slashIndex < extensionIndex) {
            String filename = url.substring(slashIndex, extensionIndex) + imageExtension;
            String objectKey = "weightnote/public/sign/" + userId + filename;
            try {
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);
                url = ossClient.presignConstrainedObjectURL(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = url.replace(bucketName + "." + OSS_ENDPOINT, imageHost);
            return new SignedImageUrl(url);
        } else {
            return url;
        }
    }

    /**
     * Like signAsyncWithDefaultFolder, but a URL that holds "weightnote" after its first character
     * is signed with that tail as its key. Other URLs get a key built from the current user id and
     * the file name. Both cases need a "/" before "jpg".
     */
    public void signAsync(final String url, ResultCallback<Object> callBack)
            throws ClientException {
        if (callBack == null) {
            return;
        }
        if (url == null) {
            callBack.done(new SignedImageUrl(""));
            return;
        }
        // cache the signed url
        String path = SpUtils.getString("CACHE_PREFIX_" + url.hashCode());
        if (StringUtils.isNotNullOrEmpty(path) && new File(path).exists()) {
            callBack.done(path);
            return;
        }

        int userId = UserAccountManager.getInstance().getUserId();
        int slashIndex = url.lastIndexOf("/");
        int extensionIndex = url.indexOf(imageExtension);
        if (slashIndex >= 0 && extensionIndex >= 0 && slashIndex < extensionIndex) {
            String filename = url.substring(slashIndex, extensionIndex) + imageExtension;
            int index = url.indexOf("weightnote");
            String objectKey = "";
            // The test is index > 0, so a URL that starts with "weightnote" still gets the built
            // "sign" key.
            if (index > 0) {
                objectKey = url.substring(index);
            } else {
                objectKey = "weightnote/public/sign/" + userId + filename;
            }
            try {
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);
                presignAsync(url,request,callBack);
            } catch (Exception e) {
                e.printStackTrace();
                callBack.done(url);
            }
        } else {
            callBack.done(new SignedImageUrl(url));
        }
    }

    /**
     * Result of uploadImages with a listener: onSuccess gets the public URLs once every image is
     * uploaded, onError the text of the first failure.
     */
    public interface UploadListener {
        void onSuccess(ArrayList<String> urls);

        void onError(String err);
    }

    /** Uploads the given local files into the "sign" folder, as signAsyncWithList. */
    public void uploadImages(List<String> imgs, final Callback callback) {
        signAsyncWithList(imgs, callback);
    }

    public void uploadImages(List<String> imgs, final UploadListener listener) {
        // Adapts the listener to Callback so both overloads share one upload path.
        signAsyncWithList(imgs, new Callback() {
            @Override
            public void onError(String str) {
                listener.onError(str);
            }

            @Override
            public void onSuccess(ArrayList<String> imgs) {
                listener.onSuccess(imgs);
            }
        });
    }

    /** Uploads one local picture (as uploadAvatarAsync); the callback gets its URL, "" on failure. */
    public void uploadImage(String path, final ResultCallback<String> callback) {
        // A failed upload reaches the callback as "" instead of null.
        uploadAvatarAsync(path, url -> callback.done(url == null ? "" : url));
    }

    /** The signed address of an image, as signUrl: a SignedImageUrl, or the url unchanged. */
    public Object getObjectUrl(String url) throws ClientException {
        return signUrl(url);
    }

    /** The image to load for a url, as signAsync: a cached local path or a SignedImageUrl. */
    public void loadImageUrl(String url, ResultCallback<Object> callback) throws ClientException {
        signAsync(url, callback);
    }

    /**
     * Same as loadImageUrl: delegates to signAsync.
     */
    public void resolveUrl(String url, ResultCallback<Object> callback) throws ClientException {
        signAsync(url, callback);
    }

    /**
     * The height an image shows at for the given width, from the size in its key; the width
     * itself (a square) when the key carries none.
     */
    public int getScaledHeight(String url, int width) {
        // For example, a key with width 1000 and height 2000, shown at width 100, gives a height
        // of 250.
        Point size = computeImageSize(url, width);
        return size == null ? width : size.y;
    }

    /**
     * Downloads an object (its key, e.g. "weightnote/…") to a local file; the callback gets whether
     * the file was written, on a worker thread.
     */
    public void downloadFile(final String objectKey, final String filePath, final ResultCallback<Boolean> callback) {
        if (ossClient == null) {
            initClient();
        }
        ossClient.asyncGetObject(new GetObjectRequest(bucketName, objectKey), new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                boolean ok = false;
                try (InputStream in = result.getObjectContent(); OutputStream out = new FileOutputStream(filePath)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream. ok
                    // becomes true only after the whole body is written, and the
                    // try-with-resources closes both streams.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    ok = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.done(ok);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.done(false);
            }
        });
    }

    /**
     * Uploads into the "sign" folder; see uploadAll.
     */
    public void signAsyncWithList(List<String> imgs, final Callback callback) {
        uploadAll(imgs, "sign", callback);
    }

    /**
     * 上传一组（多张）图片到 Oss Server
     *
     * @param images 需要上传到oss的图片路径集合
     */
    public void uploadAll(final List<String> images, String folder, final Callback callback) {
        // The client must exist before the uploads run, because uploadImage uses it without a
        // check.
        if (ossClient == null) {
            initClient();
        }

        // This list is filled only on the main thread, since observeOn delivers onNext there. The
        // list handed to onSuccess is this same instance.
        final ArrayList<String> response = new ArrayList<>();

        // Each path becomes one upload. onSuccess fires only when the number of URLs reaches
        // images.size(), so an empty list never reports, and a failed upload sends onError
        // instead.
        Observable.fromIterable(images)
                .flatMap(img -> createUploadObservable(folder, img))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String imageUrl) {
                        response.add(imageUrl);
                        if (response.size() == images.size()) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Observable.create turns an exception thrown by putObject into this
                        // onError, which ends the stream. No later image is uploaded, and
                        // onSuccess is not called.
                        callback.onError("" + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private ObservableSource<String> createUploadObservable(final String folder, String img) throws Exception {
        // The subscribe body runs uploadImage synchronously when flatMap subscribes, on the new
        // thread from subscribeOn. The images therefore upload one after another, and their URLs
        // arrive in input order.
        return Observable.create(emitter -> uploadImage(img, folder, emitter));
    }

    /**
     * Uploads one file with a blocking putObject and emits its public URL.
     */
    private void uploadImage(final String img, final String folder, ObservableEmitter<String> emitter)
            throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header, reading width and height without loading pixels. An unreadable
        // file leaves both at -1, and that value goes into the key.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        File file = new File(img);
        int length = 0;
        if (file.exists()) {
            // Size in whole kilobytes, truncated: 250,000 bytes gives 244, and a missing file
            // gives 0.
            length = (int) (file.length() / 1024);
        }
        // Example key:
        // "weightnote/public/sign/42/_notewidth_1080_noteheight_1920_size_244_<millis>.jpg". The
        // "_" after each value ends the number that computeImageSize and the resize signers read
        // back. The millisecond timestamp keeps repeated uploads of one file apart.
        String objectKey = "weightnote/public/" + folder + "/" + UserAccountManager.getInstance().getUserId() + "/_notewidth_" + outWidth + "_noteheight_" + outHeight + "_size_" + length + "_" + System.currentTimeMillis() + "." + imageExtension;
        // 构造上传请求
        final PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey, img);
        ossClient.putObject(putObjectRequest);
        // The cache entry is keyed on this public URL's hash, so a later lookup hits only with the
        // identical string.
        String s = HttpConfig.imageUrl(objectKey);
        // 上传成功后缓存本地图片路径，用于分享等直接取
        SpUtils.putString("CACHE_PREFIX_" + s.hashCode(), img);

        emitter.onNext(s);
    }

    /**
     * Drops the client and the context. The next call that uses the client runs initClient again.
     */
    public void release() {
        ossClient = null;
        this.context = null;
    }


    /**
     * Asynchronous single-file upload into the "avatar" folder, with the same key format as
     * uploadImage. On success, the local path is cached under the public URL and the callback gets
     * that URL; on failure it gets null. Both answers come on the SDK's callback thread.
     */
    public void uploadAvatarAsync(final String path1, final ResultCallback<String> callBack) {
        if (ossClient == null) {
            initClient();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path1, options);

        int outHeight = options.outHeight;
        int outWidth = options.outWidth;

        File file = new File(path1);
        int length = 0;
        if (file.exists()) {
            length = (int) (file.length() / 1024);
        }
        String objectKey = "weightnote/public/avatar/" + UserAccountManager.getInstance().getUserId() + "/_notewidth_" + outWidth + "_noteheight_" + outHeight + "_size_" + length + "_" + System.currentTimeMillis() + "." + imageExtension;
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, path1);
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                String url1 = HttpConfig.imageUrl(objectKey);
                // 上传成功后缓存本地图片路径，用于分享等直接取
                SpUtils.putString("CACHE_PREFIX_" + url1.hashCode(), path1);
                callBack.done(url1);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The callback is answered before the exceptions are printed.
                callBack.done(null);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-signs an avatar address served from imageHost. Null, any other URL, or a URL with no "/"
     * before "jpg" is passed back unchanged at once.
     */
    public void resolveAvatarUrl(String avatarUrl, ResultCallback<String> callback) throws ClientException {
        if (avatarUrl == null) {
            callback.done(avatarUrl);
            return;
        }
        int hostIndex = avatarUrl.indexOf(imageHost);
        if (hostIndex < 0) {
            callback.done(avatarUrl);
            return;
        }

        if (ossClient == null) {
            initClient();
        }
        if (ossClient == null) {
            callback.done(avatarUrl);
            return;
        }
        int userId = UserAccountManager.getInstance().getUserId();
        int slashIndex = avatarUrl.lastIndexOf("/");
        int extensionIndex = avatarUrl.indexOf(imageExtension);

        if (slashIndex < 0 || extensionIndex < 0 || slashIndex >= extensionIndex) {
            callback.done(avatarUrl);
            return;
        }
        String filename = avatarUrl.substring(slashIndex, extensionIndex) + imageExtension;
        // The key is rebuilt from the current user's id and the file name, as in
        // signAsyncInFolder: "…/avatar/photo.jpg" for user 42 gives
        // "weightnote/public/avatar/42/photo.jpg".
        String objectKey = "weightnote/public/avatar/" + userId + filename;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(bucketName, objectKey);
                String url = ossClient.presignConstrainedObjectURL(request);
                // Presigning runs on the io scheduler and the callback on the main thread. The
                // callback gets a plain String, not a SignedImageUrl.
                emitter.onNext(url.replace(bucketName + "." + OSS_ENDPOINT, imageHost));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String url) {
                        callback.done(url);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Any presign failure hands back the original address.
                        callback.done(avatarUrl);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
    /**
     * Shared asynchronous presign for signAsync, signAsyncInFolder and resolveResizedUrl. The URL
     * is built on the io scheduler. On the main thread, the listener then gets a SignedImageUrl on
     * imageHost, or the original url as a String if building it threw.
     */
    private void presignAsync(String url,GeneratePresignedUrlRequest request, ResultCallback<Object> listener) {
        try {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    if (ossClient == null) {
                        initClient();
                    }
                    if (ossClient == null) {
                        // With no client, an empty string is emitted, so the listener gets an
                        // empty SignedImageUrl rather than the fallback url.
                        emitter.onNext("");
                    } else {
                        emitter.onNext(ossClient.presignConstrainedObjectURL(request));
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String url_) {
                           listener.done(new SignedImageUrl(url_.replace(bucketName + "." + OSS_ENDPOINT, imageHost)));
                        }
                        @Override
                        public void onError(Throwable e) {
                            listener.done(url);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if setting up the chain throws; presign errors arrive through onError
            // instead.
            listener.done(url);
        }
    }
}
