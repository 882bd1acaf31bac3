/*
 * Downloads a file by path through Retrofit and saves it under the last path segment in the folder
 * from FileUtil.createFileFolder(), reporting the saved path or a failure to a
 * DownloadFileListener. The request runs asynchronously through enqueue. On a successful response,
 * the body is copied to disk on a pool thread, and the success callback fires from that thread.
 * Failures before the copy are reported from Retrofit's callback thread.
 */
package com.syvanex.environment.controller;

import android.util.Log;

import com.syvanex.environment.api.RetrofitInterface;
import com.syvanex.environment.listener.DownloadFileListener;
import com.syvanex.environment.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class FileDownloadManager {

   private static final String TAG = "FileDownloadManager";

   /**
    * volatile, so the double-checked locking in get() never hands out a half-built instance.
    */
   private static volatile FileDownloadManager singleton = null;

   /**
    * Runs 3 copies at once, queues up to 50 more and then grows to 5 threads; one more task makes
    * execute throw RejectedExecutionException. Extra threads stop after 1 idle second.
    */
   final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS,
           new LinkedBlockingQueue<Runnable>(50));

   /**
    * 获取单例引用
    *
    * @return FileDownloadManager实例
    */
   public static FileDownloadManager get() {

      if (singleton == null) {
         synchronized (FileDownloadManager.class) {
            if (singleton == null) {
               singleton = new FileDownloadManager();
            }
         }
      }
      return singleton;
   }

   public void downCourseFile(String resPath, DownloadFileListener listener) {
      // "a/b/c.pdf" gives "c.pdf"; with no slash, lastIndexOf returns -1 and the whole string is
      // used. Paths ending in the same name share one local file.
      final String filename = resPath.substring(resPath.lastIndexOf("/") + 1);

      File localFile = new File(FileUtil.createFileFolder(), filename);

      // A file that already exists counts as done; a write that stopped partway deletes its file.
      // With a null listener the download still runs.
      if (localFile.exists() && listener != null) {
         listener.downloadSuccess(localFile.getAbsolutePath());
         return;
      }

      Log.e(TAG, "===下载文件地址==" + resPath);
      RetrofitInterface downloadService = createService(RetrofitInterface.class, "https://downloads.example");

      Call<ResponseBody> call = downloadService.downloadFileByUrl(resPath);
      call.enqueue(new Callback<ResponseBody>() {

         @Override
         public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
            // Only a 2xx status counts as success; any other status goes to the else branch with
            // no file written.
            if (response.isSuccessful()) {
               Log.d(TAG, "Got the body for the file");
               Runnable runnable = new Runnable() {
                  @Override
                  public void run() {
                     saveToDisk(response.body(), filename, listener);
                  }
               };

               // The stream copy is blocking I/O, so it runs on the pool rather than on the
               // callback thread.
               threadPoolExecutor.execute(runnable);
            } else {
               Log.d(TAG, "Connection failed " + response.errorBody());
               if (listener != null) {
                  listener.downloadFail();
               }
            }
         }

         @Override
         public void onFailure(Call<ResponseBody> call, Throwable t) {
            t.printStackTrace();
            Log.e(TAG, String.valueOf(t.getMessage()));
            if (listener != null) {
               listener.downloadFail();
            }
         }
      });

   }

   private void saveToDisk(ResponseBody body, String filename, DownloadFileListener listener) {

      try {
         File destinationFile = new File(FileUtil.createFileFolder());

         if (!destinationFile.exists()) {
            // mkdir makes only the last level; mkdirs is the fallback that also creates missing
            // parents.
            if (!destinationFile.mkdir()) {
               destinationFile.mkdirs();
            }
         }
         String absolutePath = destinationFile.getAbsolutePath();
         Log.e(TAG, "===根目录==" + absolutePath);
         File localFile = new File(absolutePath, filename);

         InputStream is = null;
         OutputStream os = null;

         try {
            // OkHttp returns -1 when the length is unknown, which makes the logged ratio negative.
            // With a known length, 4096 of 8192 bytes logs 0.5.
            long fileSize = body.contentLength();
            Log.d(TAG, "File Size=" + fileSize);
            is = body.byteStream();
            os = new FileOutputStream(localFile);

            byte[] data = new byte[4096];
            int count;
            int progress = 0;
            while ((count = is.read(data)) != -1) {
               os.write(data, 0, count);
               progress += count;

               Log.d(TAG, "Progress: " + progress + "/" + fileSize + " >>>> " + (float) progress / fileSize);
            }

            // Flushed before success is reported, so the buffered bytes reach the file.
            os.flush();

            if (listener != null) {
               listener.downloadSuccess(localFile.getAbsolutePath());
            }
            Log.d(TAG, "File saved successfully!");
         } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "Failed to save the file!");
            // Deleted so that a later downCourseFile does not take the partial file as a finished
            // download.
            localFile.delete();
            if (listener != null) {
               listener.downloadFail();
            }
         } finally {
            // A failing close is caught by the outer catch, which only logs it; the listener hears
            // nothing more.
            if (is != null) is.close();
            if (os != null) os.close();
         }
      } catch (IOException e) {
         e.printStackTrace();
         Log.d(TAG, "Failed to save the file!");
      }

   }

   /**
    * Builds a new OkHttp client and Retrofit instance on every call. The RxJava2 adapter lets
    * interface methods return RxJava types, while plain Call methods work without it.
    */
   public <T> T createService(Class<T> serviceClass, String baseURL) {
      OkHttpClient okHttpClient = new OkHttpClient.Builder()
              .build();

      Retrofit retrofit = new Retrofit.Builder().baseUrl(baseURL)
                                                .client(okHttpClient)
                                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                                .build();

      return retrofit.create(serviceClass);
   }

}
