// Stand-in for the Baidu Search SDK's DrivingRouteLine.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {
    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps, int distance) {
        super(starting, terminal, steps, distance);
    }

    public static class DrivingStep extends RouteStep {
        DrivingStep(List<LatLng> wayPoints) {
            super(wayPoints);
        }
    }
}
