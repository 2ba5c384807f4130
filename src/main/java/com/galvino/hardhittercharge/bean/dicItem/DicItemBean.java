/*
 * Adds no members; it carries only what RequestBean defines.
 */
package com.galvino.hardhittercharge.bean.dicItem;

import com.galvino.hardhittercharge.bean.RequestBean;

public class DicItemBean extends RequestBean {
}
