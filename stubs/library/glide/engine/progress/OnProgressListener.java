// Stands in for BigImageViewPager's OnProgressListener: how far the download of a url has come.
package library.glide.engine.progress;

public interface OnProgressListener {
    void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
