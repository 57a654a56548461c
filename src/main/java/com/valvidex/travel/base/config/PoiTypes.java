package com.valvidex.travel.base.config;

import com.valvidex.travel.base.AppConstants;

/**
 * Icons of the route item types, indexed by type.
 */
public class PoiTypes {
    public static int[] iconResIds = AppConstants.GenderFormatter.CATEGORY_ICONS;
}
