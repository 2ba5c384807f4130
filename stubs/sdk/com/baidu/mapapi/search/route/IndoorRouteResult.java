// Stand-in for the Baidu Search SDK's IndoorRouteResult (never produced: only driving routes are planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
