package com.valvidex.travel.tools;

/**
 * The same helpers as DensityUtil.
 */
public class DensityUtils extends DensityUtil {
}
