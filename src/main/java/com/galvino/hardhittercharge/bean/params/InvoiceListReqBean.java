/*
 * Paging parameters plus a token read from the static UserSession.token on each getToken call.
 */
package com.galvino.hardhittercharge.bean.params;

import com.galvino.hardhittercharge.util.UserSession;

public class InvoiceListReqBean extends PagingBean {

    public String getToken() {
        return UserSession.token;
    }
}
