/*
 * Appends one list to another only when both are non-null and the source is non-empty, so null
 * arguments are silently ignored.
 */
package com.galvino.hardhittercharge.util;

import java.util.List;

public class ListUtil {
    /**
     * 若remains、newLists不为空，并且newLists的长度大于0，将newLists的内容添加到remains
     *
     * @param remains  容器
     * @param newLists 被添加内容
     */
    public static void addAllIfNotEmpty(List remains, List newLists) {
        if (remains != null && newLists != null && newLists.size() > 0) {
            remains.addAll(newLists);
        }
    }
}
