/*
 * Public static final fields hold app-wide values: language codes, zoom levels, search and order
 * limits, shared empty id arrays and score thresholds. The class has no methods, so callers read
 * the fields directly.
 */
package com.gartebex;

public final class AppBuildConfig {

    public static final String[] LANGUAGE_CODES = new String[]{"ru", "ka", "en"};

    public static final Double[] DEFAULT_LOCATION = new Double[]{41.71667, 44.80};

    public static final Double ZOOM_LEVEL_STREET = 17.0;

    public static final Double ZOOM_LEVEL_BUILDING = 19.0;

    public static final Integer ZOOM_LEVEL_CITY = 10;

    public static final Double ZOOM_LEVEL_REGION = 25.0;

    public static final Double ZOOM_LEVEL_COUNTRY = 22.0;

    public static final Double MIN_ZOOM_STEP = 4.0;

    public static final Integer MAX_SEARCH_RESULTS = 18;

    public static final Integer FIRST_PAGE = 1;

    public static final Integer IMAGE_SIZE_PX = 256;

    public static final int[] DAYS_OF_WEEK = new int[]{1, 2, 3, 4, 5, 6, 7};

    /**
     * A null String, so code that reads NO_TOKEN gets null, not an empty string.
     */
    public static final String NO_TOKEN = null;

    public static final Integer MAX_ORDER_ITEMS = 40;

    /** Days ahead that an order can be booked; the time picker offers this many days. */
    public static final Integer maxOrderDays = 30;

    /**
     * These are zero-length arrays that callers can share instead of allocating new empty ones.
     */
    public static final Integer[] EMPTY_ORDER_IDS = new Integer[0];

    public static final Integer[] EMPTY_PICKUP_IDS = new Integer[0];

    public static final Integer[] EMPTY_ZONE_IDS = new Integer[0];

    public static final Double SCORE_THRESHOLD_LOW = 0.7;

    public static final Double SCORE_THRESHOLD_HIGH = 0.75;

    /**
     * Boxed Doubles are not compile-time constants, so these fields initialise in textual order.
     * The thresholds must stay declared above them, or these would read null.
     */
    public static final Double DEFAULT_SCORE_LOW = SCORE_THRESHOLD_LOW;

    public static final Double DEFAULT_SCORE_HIGH = SCORE_THRESHOLD_HIGH;
}
