/*
 * Adds no fields, so it carries only RequestBean's envelope fields.
 */
package com.galvino.hardhittercharge.bean;

public class RegisterBean extends RequestBean {
}
