/*
 * Serves image requests in landing pages from local copies instead of the network. For a URL whose
 * MIME type starts with image and that ConfigFlags does not block, it looks for a bitmap first in
 * the in-memory ImageCache, then in the local file that AppUtils derives from the URL. A bitmap
 * found on disk is also put into the memory cache. A usable bitmap is re-encoded into bytes and
 * returned as the response. In every other case, including any Throwable, the request goes to the
 * inherited WebViewClient handling, which returns null and lets the WebView load it normally.
 */
package web.jsbridge;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import ad.integration.util.IntegrationHelper;
import app.media.image.cache.ImageCache;
import app.storage2.AppUtils;
import app.storage2.ConfigFlags;
import web.client.LandingWebViewClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public final class ImageCachingWebViewClient extends LandingWebViewClient {

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap); // 调用父类的方法
    }

    // 拦截请求方法
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Stays null unless a bitmap is found and encoded, and that null is what sends the request
        // to the default handling at the end.
        WebResourceResponse webResourceResponse = null; // 初始化响应为null
        // Any Throwable in here, whether from getMimeType, the file read or decoding, is swallowed
        // and leaves the response null.
        try {
            // 检查URL类型是否意味着它是一个图像
            if (!TextUtils.isEmpty(url) && WebUtils.getMimeType(url).startsWith("image")) {
                // 获取ImageCache实例
                ImageCache imageCache = ImageCache.getInstance();
                // Stays null for blocked URLs, so they always skip both caches and reach the
                // default handling.
                Bitmap localBitmap = null; // 初始化位图为null

                // 被阻止的URL不读取缓存
                if (!ConfigFlags.isBlocked(url)) {
                    // The file checked is the local copy path that AppUtils derives from this URL.
                    String localPath = AppUtils.CollectionUtils.getLocalPath(url); // 获取本地路径
                    File file = new File(localPath); // 创建File对象
                    // 如果图像已缓存
                    if (imageCache.get(url) != null) {
                        // The memory cache takes priority over the file on disk.
                        localBitmap = imageCache.get(url); // 从缓存中获取图像
                    } else if (file.exists()) {
                        // A disk hit is decoded here and then put into memory, so later requests
                        // for the same URL skip the file read.
                        localBitmap = IntegrationHelper.loadBitmapFile(localPath);
                        // 如果成功加载图像，将其放入缓存
                        if (localBitmap != null) {
                            imageCache.put(url, localBitmap);
                        }
                    }
                }

                // 如果位图不为空且未被回收
                if (localBitmap != null && !localBitmap.isRecycled()) {
                    // The type is looked up again from the URL and is used both to choose the
                    // encoder and as the response MIME type.
                    String mimeType = WebUtils.getMimeType(url); // 获取图像的MIME类型
                    ByteArrayOutputStream stream = null;
                    ByteArrayInputStream byteArrayInputStream = null;

                    try {
                        // Bytes are re-encoded at full quality as PNG for PNG URLs and as JPEG
                        // otherwise.
                        stream = new ByteArrayOutputStream(); // 创建输出流
                        // 第二个参数的质量设置为100
                        localBitmap.compress(mimeType.contains("png") ? Bitmap.CompressFormat.PNG
                                : Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] byteArray = stream.toByteArray(); // 将流转换为字节数组
                        byteArrayInputStream = new ByteArrayInputStream(byteArray); // 创建输入流
                    } catch (Exception e) {
                        if (stream != null) {
                            try {
                                stream.close(); // 关闭输出流
                            } catch (Exception ignored) {
                            }
                        }
                    } finally {
                        // The output stream is closed on every path; the input stream wraps a byte
                        // array copy and does not depend on the output stream.
                        if (stream != null) {
                            try {
                                stream.close(); // 确保关闭输出流
                            } catch (Exception ex) {
                            }
                        }
                    }

                    // 创建WebResourceResponse对象
                    webResourceResponse = new WebResourceResponse(mimeType, "utf-8", byteArrayInputStream);
                }
            }
        } catch (Throwable localThrowable) {
        }

        // 如果响应不为空，返回它
        if (webResourceResponse != null) {
            // A non-null response means the image came from memory or disk, so no network request
            // is made for it.
            return webResourceResponse;
        } else {
            // 否则调用父类的方法
            return super.shouldInterceptRequest(webView, url);
        }
    }

}
