package com.galvino.hardhittercharge.bean.params;

/**
 * Base of the request-parameter beans (see ParamMap.Builder.addBean).
 */
public class ParamsBean {
}
