/*
 * Static settings for store integration: a shop selector, an ads id, and per-store URIs for this
 * app's page and the publisher's catalogue.
 */
package com.welvovo.kids_paint;

public class Config {

	public static int shop = 1;

    // configs shop is google
	
	public static final String own_ads_id = "29";
	
	public static String google_app_link = "https://play.google.com/store/apps/details?id=com.welvovo.kids_paint";
	public static String google_app_url = "market://details?id=com.welvovo.kids_paint";

	public static String google_shop_url = "market://search?q=pub:Example Studio";

	
	public static String samsung_app_url = "samsungapps://ProductDetail/com.welvovo.kids_paint" ;
    public static String samsung_shop_url = "samsungapps://SellerDetail/YOUR_SELLER_ID";
    public static String samsung_app_link= "Need add";
	
}
