/*
 * Describes one file part of a multipart upload: the form field name, the file name sent to the
 * server, a MIME type, and a stream opened on the file when the part is built. MultipartUploader
 * reads these through the getters while writing each part.
 */
package com.galvino.hardhittercharge.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

public class UploadPart implements Serializable {

    private static final long serialVersionUID = -7135075206422841982L;
    private String name;
    private String fileName;
    private String mimeType = "application/octet-stream";
    private InputStream inputStream;

    /**
     * If the file is missing, the error is printed and the stream stays null. A null mimeType
     * keeps application/octet-stream.
     */
    public UploadPart(String fileName, File file, String name, String mimeType, UploadBase url) {
        this.fileName = fileName;
        this.name = name;
        if (file != null) {
            try {
                this.inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (mimeType != null) {
            this.mimeType = mimeType;
        }
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Returns the same stream on every call, so reading it consumes it.
     */
    public InputStream getInputStream() {
        return inputStream;
    }

    public String getName() {
        return name;
    }
}
