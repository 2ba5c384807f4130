/*
 * An empty class that declares no fields, no methods and no supertype beyond Object.
 */
package com.galvino.hardhittercharge.bean.personInfo;

public class MemberCenterLevelCardBean {
}
