/*
 * Declares an empty type with no fields or methods beyond those of Object.
 */
package com.valvidex.travel.network.bean;

public class FindPassWordBean {
}
