/*
 * One point task: a name, points as a String shown as given, and an int type whose values are not
 * defined here and read 0 until set.
 */
package com.galvino.hardhittercharge.bean.personInfo;

public class HHDUserPointTaskListItemBean {
    private String name;
    private String point;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
