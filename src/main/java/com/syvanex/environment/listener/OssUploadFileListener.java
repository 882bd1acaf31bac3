package com.syvanex.environment.listener;

/**
 * Callback for an upload; success reports the URL the uploaded file is served at.
 */
public interface OssUploadFileListener {

    void uploadSuccess(String url);

    void uploadFailure();

}
