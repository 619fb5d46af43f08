/*
 * Holds the result of a file upload: a file name, a numeric id and a url; id and url can be
 * replaced, while fileName has only a getter.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class FileUploadBean {
    private String fileName;
    private long id;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
