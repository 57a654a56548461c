/*
 * Holds fixed values shared across screens: the local image folder and the code-to-label tables
 * used for travellers, ID types and transport. The tables are plain arrays that are read by index
 * or scanned in order, and the ID-type and transport lists are rebuilt on every call.
 */
package com.valvidex.travel.base;

import android.os.Environment;

import com.valvidex.travel.network.bean.IDTypeBean;

import java.util.ArrayList;
import java.util.List;

public final class AppConstants {

    /**
     * Local image folder, ends with "/".
     */
    public static final String IMAGES_PATH = Environment.getExternalStorageDirectory() + "/travel/images/";

    /**
     * Codes and labels of sex, ID types, transport and traveller status. Sex is indexed as SexDialog
     * reports it: 1 = male, 2 = female (slot 0 unused).
     */
    public static class GenderFormatter {
        public static final String[] SEX_CODES = {"", "male", "female"};
        public static final String[] SEX_NAMES = {"", "男", "女"};
        /**
         * POI category icons, indexed by category id (1 景点, 2 娱乐, 3 住宿, 4 餐饮; 0 = none).
         */
        public static final int[] CATEGORY_ICONS = {android.R.drawable.ic_menu_info_details, android.R.drawable.ic_menu_gallery,
                android.R.drawable.ic_menu_slideshow, android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_today};

        /**
         * Each row is {code, label}; beans reads these arrays directly, but format only scans
         * LABELS, so a new ID type added here appears in idTypes but is only formatted once it is
         * added to LABELS too.
         */
        private static final String[][] ID_TYPES = {{"idcard", "身份证"}, {"passport", "护照"}, {"hkmacao", "港澳通行证"}};
        private static final String[][] TRANSPORTS = {{"bus", "大巴"}, {"train", "火车"}, {"plane", "飞机"}};
        private static final String[][] LABELS = {{"male", "男"}, {"female", "女"}, {"adult", "成人"}, {"child", "儿童"},
                ID_TYPES[0], ID_TYPES[1], ID_TYPES[2], TRANSPORTS[0], TRANSPORTS[1], TRANSPORTS[2]};

        /**
         * Code to label; an unknown code (or a label) is returned as it is.
         */
        public static String format(String code) {
            // Scans in order and returns the first match, e.g. format("passport") gives 护照; a null
            // code matches no row and comes back as null.
            for (String[] pair : LABELS) {
                if (pair[0].equals(code)) {
                    return pair[1];
                }
            }
            return code;
        }

        public static List<IDTypeBean> idTypes() {
            return beans(ID_TYPES);
        }

        /**
         * Transport types.
         */
        public static List<IDTypeBean> transportTypes() {
            return beans(TRANSPORTS);
        }

        /**
         * Every call builds a new ArrayList of new beans, so one caller changing its list does not
         * affect another's.
         */
        private static List<IDTypeBean> beans(String[][] pairs) {
            List<IDTypeBean> list = new ArrayList<>();
            for (String[] pair : pairs) {
                list.add(new IDTypeBean(pair[0], pair[1]));
            }
            return list;
        }
    }
}
