/*
 * Keeps state that the app and the menu module share, all in static fields. That covers preference
 * and UI references set by the host, the three donation SKUs with owned flags and prices, fixed
 * request codes, a top-list limit and two pairs of paging cursors. The single eagerly built
 * instance has no fields of its own, so calls through Instance() and static calls reach the same
 * values. References stay null, flags false and prices empty until their setters run.
 */
package com.dallevio.mainmenu.helpers;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * State shared by the app and the menu module: preferences, dialogs, the donation packages and
 * the paging cursors of the book lists.
 */
public class SingletonInAppBilling {

    /**
     * Built when the class loads, so Instance() never returns null.
     */
    private static final SingletonInAppBilling instance = new SingletonInAppBilling();

    /**
     * The three donation SKUs; getSKUList returns them in this order.
     */
    private static final String SKU_PACKAGE_PRO1 = "donation_package_1";
    private static final String SKU_PACKAGE_PRO2 = "donation_package_2";
    private static final String SKU_PACKAGE_PRO3 = "donation_package_3";
    /**
     * ShareDialogFragment starts its share chooser with this request code.
     */
    private static final int FACEBOOK_REQUEST_CODE = 64206;
    /**
     * Differs from the share code, so onActivityResult can tell the two results apart.
     */
    private static final int TWEET_COMPOSER_REQUEST_CODE = 100;
    private static final int LIMIT_ITEMS_TOP = 10;

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    /**
     * Host-set references; each getter returns null until the matching setter has run.
     */
    private static CoordinatorLayout coordinatorLayout;
    private static DialogsHelper dialogsHelper;
    private static FirebaseHelper firebaseHelper;
    private static boolean haveDonationPRO1, haveDonationPRO2, haveDonationPRO3;
    /**
     * Prices start as empty strings rather than null.
     */
    private static String finalPricepackage_PRO1 = "", finalPricepackage_PRO2 = "", finalPricepackage_PRO3 = "";
    private static int countForInterstitial;
    private static boolean showPopUp;
    /**
     * Paging cursors, kept as an id and a value per list: new releases use an int value, and the
     * top list a double, the same type as TotalVoteBookModel's v.
     */
    private static int lastNewReleaseId;
    private static int lastNewReleaseValue;
    private static int lastTopId;
    private static double lastTopValue;

    /**
     * Returns the same object every time; because the methods are static, this only gives callers
     * an instance to call them through.
     */
    public static SingletonInAppBilling Instance() {
        return instance;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static void setSharedPreferences(SharedPreferences sharedPreferences) {
        SingletonInAppBilling.sharedPreferences = sharedPreferences;
    }

    public static void setEditor(SharedPreferences.Editor editor) {
        SingletonInAppBilling.editor = editor;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static void setCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        SingletonInAppBilling.coordinatorLayout = coordinatorLayout;
    }

    public static DialogsHelper getDialogsHelper() {
        return dialogsHelper;
    }

    public static void setDialogsHelper(DialogsHelper dialogsHelper) {
        SingletonInAppBilling.dialogsHelper = dialogsHelper;
    }

    public static FirebaseHelper getFirebaseHelper() {
        return firebaseHelper;
    }

    public static void setFirebaseHelper(FirebaseHelper firebaseHelper) {
        SingletonInAppBilling.firebaseHelper = firebaseHelper;
    }

    public static String getSkuPackagePro1() {
        return SKU_PACKAGE_PRO1;
    }

    public static String getSkuPackagePro2() {
        return SKU_PACKAGE_PRO2;
    }

    public static String getSkuPackagePro3() {
        return SKU_PACKAGE_PRO3;
    }

    /**
     * Builds a new list on each call, so callers may change it without affecting later calls.
     */
    public static ArrayList<String> getSKUList() {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(SKU_PACKAGE_PRO1);
        skuList.add(SKU_PACKAGE_PRO2);
        skuList.add(SKU_PACKAGE_PRO3);
        return skuList;
    }

    /**
     * Reads the price and the title of one package from the billing service's SKU details; both
     * stay null when the details do not hold it.
     */
    public static String[] getDetailPackageSelected(Bundle skuDetails, String sku) {
        // Index 0 holds the price, index 1 the title.
        String[] values = new String[2];
        // A null bundle, or a bundle without DETAILS_LIST, returns both entries null.
        ArrayList<String> details = skuDetails == null ? null : skuDetails.getStringArrayList("DETAILS_LIST");
        if (details != null) {
            for (String detail : details) {
                try {
                    JSONObject object = new JSONObject(detail);
                    // The loop goes on after a match, so a later entry with the same productId
                    // wins. For a detail
                    // {"productId":"donation_package_2","price":"0.99","title":"Pack"} and that
                    // SKU, the result is ["0.99", "Pack"]; a missing title gives "" through
                    // optString.
                    if (sku.equals(object.getString("productId"))) {
                        values[0] = object.getString("price");
                        values[1] = object.optString("title");
                    }
                } catch (JSONException e) {
                    // A malformed entry, or a matching one without a price, is skipped after its
                    // trace is printed; with a missing price, values[0] keeps its earlier value.
                    e.printStackTrace();
                }
            }
        }
        return values;
    }

    public static boolean isHaveDonationPRO1() {
        return haveDonationPRO1;
    }

    public static void setHaveDonationPRO1(boolean haveDonationPRO1) {
        SingletonInAppBilling.haveDonationPRO1 = haveDonationPRO1;
    }

    public static boolean isHaveDonationPRO2() {
        return haveDonationPRO2;
    }

    public static void setHaveDonationPRO2(boolean haveDonationPRO2) {
        SingletonInAppBilling.haveDonationPRO2 = haveDonationPRO2;
    }

    public static boolean isHaveDonationPRO3() {
        return haveDonationPRO3;
    }

    public static void setHaveDonationPRO3(boolean haveDonationPRO3) {
        SingletonInAppBilling.haveDonationPRO3 = haveDonationPRO3;
    }

    public static String getFinalPricepackage_PRO1() {
        return finalPricepackage_PRO1;
    }

    public static void setFinalPricepackage_PRO1(String price) {
        finalPricepackage_PRO1 = price;
    }

    public static String getFinalPricepackage_PRO2() {
        return finalPricepackage_PRO2;
    }

    public static void setFinalPricepackage_PRO2(String price) {
        finalPricepackage_PRO2 = price;
    }

    public static String getFinalPricepackage_PRO3() {
        return finalPricepackage_PRO3;
    }

    public static void setFinalPricepackage_PRO3(String price) {
        finalPricepackage_PRO3 = price;
    }

    public static void setCountForInterstitial(int countForInterstitial) {
        SingletonInAppBilling.countForInterstitial = countForInterstitial;
    }

    public static void setShowPopUp(boolean showPopUp) {
        SingletonInAppBilling.showPopUp = showPopUp;
    }

    public static int getFACEBOOK_REQUEST_CODE() {
        return FACEBOOK_REQUEST_CODE;
    }

    public static int getTWEET_COMPOSER_REQUEST_CODE() {
        return TWEET_COMPOSER_REQUEST_CODE;
    }

    public static int getLimitItemsTop() {
        return LIMIT_ITEMS_TOP;
    }

    public static int getLastNewReleaseId() {
        return lastNewReleaseId;
    }

    public static void setLastNewReleaseId(int lastNewReleaseId) {
        SingletonInAppBilling.lastNewReleaseId = lastNewReleaseId;
    }

    public static int getLastNewReleaseValue() {
        return lastNewReleaseValue;
    }

    public static void setLastNewReleaseValue(int lastNewReleaseValue) {
        SingletonInAppBilling.lastNewReleaseValue = lastNewReleaseValue;
    }

    public static int getLastTopId() {
        return lastTopId;
    }

    public static void setLastTopId(int lastTopId) {
        SingletonInAppBilling.lastTopId = lastTopId;
    }

    public static double getLastTopValue() {
        return lastTopValue;
    }

    public static void setLastTopValue(double lastTopValue) {
        SingletonInAppBilling.lastTopValue = lastTopValue;
    }
}
