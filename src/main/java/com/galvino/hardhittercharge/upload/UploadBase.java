/*
 * Empty serializable type holding only a fixed serialVersionUID.
 */
package com.galvino.hardhittercharge.upload;

import java.io.Serializable;

public class UploadBase implements Serializable {

    private static final long serialVersionUID = 874305682175753061L;
}
