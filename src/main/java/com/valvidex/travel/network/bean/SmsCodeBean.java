/*
 * Has no fields or methods, so an instance carries nothing beyond its type.
 */
package com.valvidex.travel.network.bean;

public class SmsCodeBean {
}
