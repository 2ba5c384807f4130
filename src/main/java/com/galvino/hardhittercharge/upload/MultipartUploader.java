/*
 * Sends a multipart/form-data POST made of text fields and file parts, then hands the response
 * body to a callback. upload stores its arguments in the shared instance and starts an UploadTask
 * that copies them. The task's doInBackground builds the body through encodeTextFields and
 * openConnection, writes the file parts, and reads the reply. onPostExecute then posts the
 * callback and result to the handler as message 10, which calls onSuccess. One random boundary,
 * made once per process, separates the parts of every request.
 */
package com.galvino.hardhittercharge.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.galvino.hardhittercharge.baselibrary.log.LogUtil;
import com.galvino.hardhittercharge.net.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public class MultipartUploader {

    /**
     * Static and generated once, so every request in the process uses the same separator, both in
     * the Content-Type header and between parts.
     */
    public static String boundary = UUID.randomUUID().toString();
    private static MultipartUploader instance;
    private UploadCallback callback;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * first creates the shared instance.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 10 carries the task's callback and response body from onPostExecute. Nothing in
                // this class sends 11.
                case 10:
                    Pair<UploadCallback, String> answer = (Pair<UploadCallback, String>) msg.obj;
                    answer.first.onSuccess(answer.second);
                    break;
                case 11:
                    callback.onProgress(msg.arg1, totalCount);
                default:
                    break;
            }
        }
    };
    private Map<String, String> params;
    private UploadPart[] parts;
    private String url;
    private UploadTask uploadTask;
    private static int totalCount;

    /**
     * Each entry becomes one part: a "--boundary" line, three header lines, a blank line, the
     * value, then CRLF. For {id=7} with boundary B the text starts "--B\r\nContent-Disposition:
     * form-data; name=\"id\"\r\n" and ends "\r\n7\r\n". An empty map gives an empty string. The
     * closing boundary is not written here; doUpload adds it after the file parts.
     */
    private String encodeTextFields(Map<String, String> textFields) {

        StringBuilder textEntity = new StringBuilder();
        for (Map.Entry<String, String> entry : textFields.entrySet()) {
            textEntity.append("--");
            textEntity.append(boundary);
            textEntity.append("\r\n");
            textEntity.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
            textEntity.append("Content-Type: text/plain; charset=utf-8\r\n");
            textEntity.append("Content-Transfer-Encoding: 8bit\r\n");
            textEntity.append("\r\n");
            textEntity.append(entry.getValue());
            textEntity.append("\r\n");
        }
        return textEntity.toString();
    }

    /**
     * The given url goes through ServerAddress.http first. Both timeouts are 10000 ms.
     */
    private HttpURLConnection openConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.http(url)).openConnection();
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(10000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Charset", "utf-8");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
        return conn;
    }

    /**
     * The first call creates the shared instance and its handler, so the calling thread decides
     * where callbacks run.
     */
    public static MultipartUploader getInstance(Context context) {

        if (instance == null) {
            instance = new MultipartUploader();
        }
        return instance;
    }

    /**
     * Arguments are kept in fields of the shared instance, and each task copies them when it is
     * built, so a later call does not change what an earlier task uploads or which callback hears
     * of it. AsyncTask.execute must be called on the main thread, and each task runs once, so a new
     * one is built per call.
     */
    public void upload(String url, Map<String, String> params, UploadPart[] parts, final UploadCallback callback) {
        this.params = params;
        this.parts = parts;
        this.url = url;
        this.callback = callback;
        instance.uploadTask = new UploadTask();
        instance.uploadTask.execute(0);
    }

    class UploadTask extends AsyncTask<Integer, Integer, String> {
        private final String taskUrl = url;
        private final Map<String, String> taskParams = MultipartUploader.this.params;
        private final UploadPart[] taskParts = parts;
        private final UploadCallback taskCallback = callback;

        /**
         * Reads the whole body into memory in 5000-byte chunks and decodes it as UTF-8 only at the
         * end, so a multibyte character split across chunks still decodes correctly.
         */
        private String readResponse(HttpURLConnection urlConnection) throws IOException {

            InputStream is = urlConnection.getInputStream();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            byte[] buffer = new byte[5000];

            int len = 0;

            while ((len = is.read(buffer, 0, buffer.length)) != -1) {

                baos.write(buffer, 0, len);
            }
            String result = new String(baos.toByteArray(), 0, baos.size(), "utf-8");

            is.close();
            return result;
        }

        /**
         * The body is written in a fixed order: all text parts, then each file part, then the
         * closing "--boundary--". A null parts array sends only the text fields.
         */
        private String doUpload(String url, Map<String, String> params, UploadPart[] parts) throws IOException {

            String textEntity = encodeTextFields(params);
            LogUtil.debug("提交的文本textEntity:\n" + textEntity);

            HttpURLConnection conn = instance.openConnection(url);
            OutputStream os = conn.getOutputStream();
            // getBytes() with no argument encodes with the platform default charset.
            os.write(textEntity.toString().getBytes());

            if (parts != null) {
                for (UploadPart uploadPart : parts) {
                    StringBuilder fileEntity = new StringBuilder();
                    fileEntity.append(boundary);
                    fileEntity.append("\r\n");

                    String contentDisposition = "Content-Disposition: form-data; name=\""
                            + uploadPart.getName() + "\"; filename=\"" + uploadPart.getFileName() + "\"\r\n";
                    fileEntity.append(contentDisposition);

                    String contentType = "Content-Type: " + uploadPart.getMimeType() + "; charset=utf-8\r\n";
                    fileEntity.append(contentType);
                    LogUtil.debug("提交的文件类型textEntity:\n" + textEntity);

                    fileEntity.append("\r\n");
                    // The leading "--" completes the boundary line, because fileEntity starts with
                    // the bare boundary.
                    os.write(("--" + fileEntity).getBytes());
                    // Copied in 10240-byte chunks, so the file is never held whole in memory. The
                    // stream is closed afterwards, so the same UploadPart can be sent only once.
                    InputStream inputStream = uploadPart.getInputStream();
                    byte[] buffer = new byte[10240];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    inputStream.close();
                    os.write("\r\n".getBytes());
                }
            }
            // Closing delimiter; readResponse then blocks until the server replies or the read
            // timeout passes.
            os.write(("--" + boundary + "--\r\n").getBytes());
            os.flush();
            os.close();
            String result = readResponse(conn);

            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(String result) {

            handler.sendMessage(handler.obtainMessage(10, Pair.create(taskCallback, result)));
        }

        @Override
        protected String doInBackground(Integer... params) {
            String res = "";
            try {
                switch (params[0]) {
                    case 0:
                        res = doUpload(taskUrl, taskParams, taskParts);
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }
    }

    public interface UploadCallback {

        void onSuccess(String result);

        void onProgress(int completed, int total);
    }
}
