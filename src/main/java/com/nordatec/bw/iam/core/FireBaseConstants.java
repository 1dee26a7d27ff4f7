/*
 * Holds lower-case snake_case names as static string fields, for values that other code records or
 * looks up by name. Most are non-final and can be reassigned at run time. ORDER_NO, DELIVERY_TYPE,
 * PAYMENT_MODE, CANCEL_ORDER, AMOUNT and COLLECTION_VIEW_ALL are final.
 */
package com.nordatec.bw.iam.core;

public class FireBaseConstants {
    public static String CUSTOMER_NAME = "customer_name";
    public static String USER_ID = "user_id";
    public static String MOBILE_NO = "mobile_no";
    public static String BROCHURE_LINK = "brochure_link";
    public static String DOWNLOAD_BROCHURE = "download_brochure";
    public static final String ORDER_NO = "order_no";
    public static String BUY_NOW = "buy_now";
    public static String RATE_PRODUCT  = "rate_product";
    public static final String DELIVERY_TYPE  = "delivery_type";
    public static final String PAYMENT_MODE  = "payment_mode";
    public static final String CANCEL_ORDER  = "cancel_order";
    public static final String AMOUNT  = "amount";
    public static final String COLLECTION_VIEW_ALL  = "collection_view_all";
}
