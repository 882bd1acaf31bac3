/*
 * Callback for a file download, reporting the saved path on success or a failure with no details.
 */
package com.syvanex.environment.listener;

public interface DownloadFileListener {
    void downloadSuccess(String path);

    void downloadFail();

}
