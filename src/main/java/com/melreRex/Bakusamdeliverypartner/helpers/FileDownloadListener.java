/*
 * Turns a download started in a web view into a DownloadManager job. The job copies the page's
 * cookies and user agent, takes its title and file name from the URL, Content-Disposition and MIME
 * type, and saves to the public Downloads folder with a notification shown when it completes. The
 * job is queued only when AppUtils.hasStoragePermission passes; otherwise the user sees only a
 * failure toast.
 */
package com.melreRex.Bakusamdeliverypartner.helpers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.melreRex.Bakusamdeliverypartner.R;

final class FileDownloadListener implements DownloadListener {
    final Context context;

    FileDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setMimeType(mimeType);
        // Cookies come from the web view's CookieManager, so a download behind a login carries the
        // same session as the page that started it.
        request.addRequestHeader("cookie", CookieManager.getInstance().getCookie(url));
        request.addRequestHeader("User-Agent", userAgent);
        request.setDescription(context.getString(R.string.dl_downloading));
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // guessFileName runs again with the same arguments, so the saved file name matches the
        // title shown in the notification.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (AppUtils.hasStoragePermission(context)) {
            dm.enqueue(request);
            Toast.makeText(context, context.getString(R.string.dl_downloading2), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(R.string.list_download_failed_permission), Toast.LENGTH_LONG).show();
        }
    }
}
