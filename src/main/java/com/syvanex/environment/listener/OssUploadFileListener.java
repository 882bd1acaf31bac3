/*
 * Callback for a file upload, passing the resulting URL on success or a failure with no details.
 */
package com.syvanex.environment.listener;

public interface OssUploadFileListener {

    void uploadSuccess(String url);

    void uploadFailure();

}
