package com.galvino.hardhittercharge.bean.params;

public class InvoiceListReqBean extends PagingBean {
}
