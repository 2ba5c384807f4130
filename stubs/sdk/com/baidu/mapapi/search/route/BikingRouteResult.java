// Stand-in for the Baidu Search SDK's BikingRouteResult (never produced: only driving routes are planned).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
