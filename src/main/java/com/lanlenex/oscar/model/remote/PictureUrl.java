package com.lanlenex.oscar.model.remote;

/** The server's answer to a picture upload request: where to upload it, and the file name it gets. */
public class PictureUrl {
    private String url;
    private String filename;

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }
}
