/*
 * Adds page, a public field, and size, through accessors; both start at 0.
 */
package com.galvino.hardhittercharge.bean.params;

public class PagingBean extends ParamsBean {
    public int page;
    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
