/*
 * Static helpers for the app's screens fall into three groups: ads gated by stored flags, saved
 * books and votes kept as Gson JSON lists, and formatting of dates, numbers and text. Ad and
 * reward state live in the preferences file named by R.string.preferences_name. The
 * shareAndRewarded key, once shareAndGetRewarded writes it, stops both interstitials and the big
 * banner. Saved books and votes are read and written through
 * SingletonInAppBilling.Instance().getSharedPreferences(), and each write replaces the whole
 * serialized list. Interstitials also wait until todayMayorRegisterDay reports that a stored day
 * has begun.
 */
package com.dallevio.apps.utilities.latestbooks.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ibm.icu.text.RuleBasedNumberFormat;
import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.apps.utilities.latestbooks.model.BookDescriptionModel;
import com.dallevio.apps.utilities.latestbooks.model.BookModel;
import com.dallevio.apps.utilities.latestbooks.model.BookSavedModel;
import com.dallevio.apps.utilities.latestbooks.model.MyVoteComic;
import com.dallevio.mainmenu.Popup;
import com.dallevio.mainmenu.helpers.DialogsHelper;
import com.dallevio.mainmenu.helpers.LocaleHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.dallevio.mainmenu.utilities.CipherAES;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utilities {


    /**
     * Threshold for the interstitial counter. With 2, calls that find the stored count at 0 or 1
     * only increment it, and the call that finds 2 resets it to 0 and loads an ad. So one
     * qualifying call in three shows an interstitial. getCountForInterstitial reads this value.
     */
    private static int COUNT_FOR_INTERSTITIAL = 2;

    /**
     * Nothing is counted unless todayMayorRegisterDay returns true and the reward key is absent,
     * so ad-free users never move the counter.
     */
    public static void AddInterstitialWithCount(final Context context) {

        // This returns false while no date is stored, so the counter stays still until
        // dateForInterstitial has been written.
        if (todayMayorRegisterDay(context)) {
            //User don't have remove ads
            SharedPreferences mSharedPreference = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
            // Only the presence of the key matters, not its stored value.
            if (!mSharedPreference.contains(context.getString(R.string.shareAndRewarded))) {
                SharedPreferences.Editor mEditor = mSharedPreference.edit();
                //get preferences
                int countIntersticial = mSharedPreference.getInt(context.getString(R.string.preferences_interstitial_count), 0);
                // Trace from a fresh install: the first qualifying call stores 1, the second
                // stores 2, and the third finds 2, stores 0 and loads an ad.
                if (countIntersticial < COUNT_FOR_INTERSTITIAL) {
                    //increment count in preferences to add an interstitial
                    countIntersticial++;
                    mEditor.putInt(context.getString(R.string.preferences_interstitial_count), countIntersticial);
                } else {
                    mEditor.putInt(context.getString(R.string.preferences_interstitial_count), 0);
                    String android_id = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    String deviceId = TestDevice(android_id).toUpperCase();

                    // A new InterstitialAd is built on every third call; no instance is kept
                    // between calls.
                    final InterstitialAd interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                    // Show the interstitial once it has loaded
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        }
                    });
                }
                // commit runs in both branches and writes synchronously, so the increment or reset
                // is stored even if the ad later fails to load.
                mEditor.commit();
            }
        }

    }

    /**
     * Reads the same language key that getLanguageFromPreferences returns and hands it to
     * LocaleHelper.setLocale. When nothing is stored, the empty default is passed through
     * unchanged.
     */
    public static void ChangeLanguage(Context context) {
        SharedPreferences mSharedpreference = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);

        String lan = mSharedpreference.getString
                (context.getString(R.string.preferences_language), "");

        LocaleHelper.setLocale(context, lan);
    }

    /**
     * Returns a new empty list when the key is missing. Otherwise it returns the deserialized
     * list.
     */
    public static List<BookSavedModel> GetSavedGames(Context context) {
        List<BookSavedModel> savedGames = new ArrayList<>();
        SharedPreferences mSharedpreference = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        // The key is looked up in the named preferences file, but the JSON is read from the
        // singleton's preferences on the next line.
        if (mSharedpreference.contains(context.getString(R.string.savedGame))) {
            Gson gson = new Gson();
            String json = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), "");
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds BookSavedModel objects instead of maps. For a Collection target Gson creates
            // an ArrayList, which is why the result can be assigned to a List.
            Type type = new TypeToken<Collection<BookSavedModel>>() {
            }.getType();
            savedGames = gson.fromJson(json, type);
        }

        return savedGames;
    }

    /**
     * gets Device Id to pass AdRequest to
     *
     * @param androidId for TestDevice(ID)
     * @return String
     */
    public static final String TestDevice(String androidId) {
        // Hashes the id with MD5 and writes each of the 16 digest bytes as two lowercase hex
        // digits, giving 32 characters; callers upper-case the result. A null androidId throws
        // NullPointerException from getBytes, which is not caught. The empty default is returned
        // only when MD5 is unavailable.
        final String DEFAULT_RETURN = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(androidId.getBytes());
            byte[] messageDigestMD5 = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (byte bytes : messageDigestMD5) {
                // Masking with 0xFF turns the signed byte into 0 to 255. Without it, byte -1 would
                // print as "ffffffff" instead of "ff".
                String string = Integer.toHexString(bytes & 0xFF);
                // Pads single-digit values, so byte 10 becomes "0a" rather than "a" and every byte
                // takes exactly two characters.
                while (string.length() < 2)
                    string = "0" + string;
                stringBuffer.append(string);
            }

            return stringBuffer.toString();
        } catch (NoSuchAlgorithmException exception) {
        }
        return DEFAULT_RETURN;
    }

    /**
     * add banner to adds initialize adMob
     *
     * @param context        from activity
     * @param adUnitIdBanner string resource id passed to MobileAds.initialize
     * @return the ad request, or null on error
     */
    public static AdRequest addBanner(Context context, int adUnitIdBanner) {

        // Initializes MobileAds with the string resource given by the caller and builds a plain
        // request. Any exception is logged and yields null, so callers must check for null before
        // loading.
        AdRequest adRequest;
        try {
            MobileAds.initialize(context, context.getString(adUnitIdBanner));
            String android_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            String deviceId = TestDevice(android_id).toUpperCase();
            adRequest = new AdRequest.Builder().build();

        } catch (Exception e) {
            Log.d("Ads", "Error");
            adRequest = null;
        }
        return adRequest;
    }

    /**
     * check if we need to add an Big Banner.
     *
     * @param context
     * @param mTextForBigBanner
     */
    public static void checkForBigBanner(Context context, RelativeLayout mTextForBigBanner) {

        // With a null context the method does nothing, and the container keeps its current
        // visibility.
        if (context != null) {

            AdView adsBanner = new AdView(context);
            float scale = context.getResources().getDisplayMetrics().density;

            SharedPreferences mSharedpreference = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
            // Condition to do it only if user not purchase ads-free or dont share.
            if (!mSharedpreference.contains(context.getString(R.string.shareAndRewarded))) {

                mTextForBigBanner.setVisibility(View.VISIBLE);
                // The cast needs the container's parent to be a RelativeLayout; other parents give
                // ClassCastException here.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTextForBigBanner.getLayoutParams();
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mTextForBigBanner.setLayoutParams(lp);
                String android_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
                String deviceId = TestDevice(android_id).toUpperCase();
                // Each call adds another AdView to the container, so calling it twice on one
                // layout stacks two banners.
                final AdView adView = new AdView(context);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(context.getResources().getString(R.string.banner_ad_unit_id));
                mTextForBigBanner.addView(adView);
                final AdRequest adRequest = new AdRequest.Builder().build();

                // Every failed load starts another load with the same request, so retries go on
                // until one succeeds or the view is gone.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        adView.loadAd(adRequest);
                    }
                });
                adView.loadAd(adRequest);
            } else {
                //Then is Premium User. Remove unnecessary layouts.
                mTextForBigBanner.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Close keyboard, only call from adapters
     *
     * @param context
     */
    public static void closeKeyboard(Context context) {
        // Check if no view has focus:
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context must be an Activity; the cast below throws ClassCastException for any other
        // context.
        if (inputManager != null) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                // getCurrentFocus is called again here, so the window token comes from whichever
                // view has focus at this moment.
                inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public static void colorStatusBar(Context context, Window window) {

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour only takes effect when the window draws system bar backgrounds
            // and is not translucent, so these two flags come before setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));

        }
    }

    /**
     * Format the number with the system locale's separators
     *
     * @param number
     * @return string formated
     */
    public static String formatAmountOperation(float number) {
        // The locale comes from Resources.getSystem(), meaning the device setting, so a language
        // chosen through ChangeLanguage does not change these separators.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(new Locale(Resources.getSystem().getConfiguration().locale.getLanguage(), Resources.getSystem().getConfiguration().locale.getCountry()));
        // The pattern groups thousands and prints at most two decimals with no trailing zeros. For
        // example, 1234.5f gives "1,234.5" with English symbols and "1.234,5" with German ones,
        // while 3f gives "3".
        DecimalFormat df = new DecimalFormat("###,##0.##", symbols);
        return df.format(number);
    }

    /**
     * format the original date: Jan 11, 2019 10:00 AM
     * to: Jan 11th, 2019
     *
     * @param date current date
     * @return formatted date
     */
    public static String formatDateWithOrdinal(String date, Context context)  {
        // Trace: "Jan 11, 2019 10:00 AM" splits into "Jan", "11,", "2019", "10:00" and "AM". The
        // comma is stripped from the second token, and only the first three tokens are used. Fewer
        // than three tokens throw ArrayIndexOutOfBoundsException, and a non-numeric day throws
        // NumberFormatException.
        String[] separated = date.split(" ");//spliting date and time separated by space and taking 2 element from array

        return separated[0]+" "+getOrdinalyNumber(context, Integer.parseInt(separated[1].replace(",","")))+", "+separated[2];
    }

    /**
     * Get a bitmap image from a string url.
     *
     * @param url
     * @return
     */
    public static Bitmap getBitmapfromUrl(String url) {
        // Any failure, such as a malformed URL, an I/O error or an HTTP error status, is printed
        // and turns into null. decodeStream also yields null when the body is not an image.
        try {
            URL urlImage = new URL(url);
            // This is a blocking network call, so it has to run off the main thread. The stream
            // is closed and the connection released once the bitmap is decoded.
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlImage.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            httpURLConnection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Exposes the interstitial threshold so other classes can read it without touching the private
     * field.
     */
    public static int getCountForInterstitial() {
        return COUNT_FOR_INTERSTITIAL;
    }

    /**
     * Formats the current moment with the default locale and time zone. The output is the month
     * abbreviation, the two-digit day, an apostrophe and the two-digit year, plus a 12-hour time
     * and AM/PM marker when withTime is true.
     */
    public static String getCurrentLocalDateTimeStamp(boolean withTime) {

        String modifiedDate;
        String datePattern;

        if (!withTime) {
            // In SimpleDateFormat two single quotes stand for one literal apostrophe, so it is
            // printed just before the two-digit year.
            datePattern = "MMM dd''yy";
        } else {
            // hh is the 12-hour clock that "a" marks, for example "02:05 PM".
            datePattern = "MMM dd''yy hh:mm a";
        }

        modifiedDate = new SimpleDateFormat(datePattern).format(new Date());

        // Some locales give lowercase month abbreviations, so the first character is upper-cased.
        // The string is never empty here, so the substring calls are safe.
        modifiedDate = modifiedDate.substring(0, 1).toUpperCase() + modifiedDate.substring(1);

        return modifiedDate;
    }

    public static long getCurrentTimeStamp() {
        // Integer division drops the milliseconds, so 1999 ms after a whole second still gives
        // that second.
        return System.currentTimeMillis() / 1000;
    }

    public static String getDateFromUnixTimestamp(long seconds) {

        // Multiplying by 1000 turns the seconds from getCurrentTimeStamp back into the
        // milliseconds Date expects.
        Date date = new Date(seconds * 1000);

        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // This sets the same default zone SimpleDateFormat already uses, so the printed day is the
        // local calendar day.
        sdf.setTimeZone(TimeZone.getDefault());


        return sdf.format(date);
    }

    /**
     * Parses the string as local midnight in the default zone and returns the value of getTime,
     * which is milliseconds, as a float. An unparseable string prints the stack trace and returns
     * 0.
     */
    public static float getDateToUnixTimeStamp(String dateString) {


        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date convertedDate = new Date();
        try {
            convertedDate = format.parse(dateString);
            return convertedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * gets the format of the used date.
     * 2017-04-01 to Apr 1, 2017
     *
     * @param usedDate
     * @return
     */
    public static String getFormatedDate(String usedDate) {

        // The output pattern uses the default locale's month abbreviation, followed by the day
        // padded to two digits and a comma before the year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
        Date data = null;
        try {
            // If parsing fails, the date is returned as it came.
            data = sdf.parse(usedDate);

        } catch (ParseException e) {
            e.printStackTrace();
            return usedDate;
        }
        String dateNew = sdf2.format(data);
        // Upper-cases the first letter for locales with lowercase month names. The method throws
        // for null input, because parse does not accept null.
        dateNew = dateNew.substring(0, 1).toUpperCase() + dateNew.substring(1);
        return dateNew;

    }

    /**
     * Logs one Base64 digest line per signing certificate and returns nothing. The algorithm name
     * "SHA" resolves to SHA-1. A missing package or algorithm is swallowed, so nothing is logged
     * in that case.
     */
    public static void getKeyHashFacebook(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // This logs the Base64 SHA-1 of each signing certificate. DEFAULT adds a
                // trailing newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.d("Facebook KeyHash:", something);

            }
        } catch (PackageManager.NameNotFoundException e1) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Get the preference language.
     *
     * @param context
     * @return
     */
    public static String getLanguageFromPreferences(Context context) {
        // Reads the same key ChangeLanguage applies and returns the empty default when no language
        // was saved.
        SharedPreferences mSharedPreference = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        return mSharedPreference.getString(context.getString(R.string.preferences_language), "");
    }

    public static Uri getLocalBitmapUri(Context context, Bitmap bmp) {
        Uri bmpUri = null;
        try {
            // The file goes into the app-specific external Pictures directory and is named after
            // the current millisecond, so each call creates a new file. Nothing here deletes old
            // files.
            File file = new File(
                    context.getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES), ( System.currentTimeMillis() + ".png"));
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // Other apps read the file through the app's FileProvider, not through a file URI.
            bmpUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    public static String getNumberString(float number) {

        // Uses the default locale's grouping and at most three fraction digits, so 1234.5f gives
        // "1,234.5" in an English locale.
        NumberFormat format = NumberFormat.getNumberInstance();
        return format.format(number);

    }

    public static String getOrdinalyNumber(Context context, int number) {
        // The locale comes from the context's configuration, so it follows the language applied
        // through ChangeLanguage. With ICU's ordinal rules in English, 1 gives "1st", 22 gives
        // "22nd" and 11 gives "11th".
        Locale locale = context.getResources().getConfiguration().locale;
        RuleBasedNumberFormat ruleBasedNumberFormat = new RuleBasedNumberFormat(locale,
                RuleBasedNumberFormat.ORDINAL);
        return ruleBasedNumberFormat.format(number);

    }

    /**
     * Scans the stored vote list in order and returns the vote of the first entry whose key,
     * turned into a string, equals the given key. It returns 0 when the key is absent or nothing
     * matches, and a null key throws NullPointerException from compareTo.
     */
    public static int getVoteByGamePreferences(Context context, String key) {
        int myVote = 0;
        if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.saveMyVote))) {
            Gson gson = new Gson();
            String json = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.saveMyVote), "");
            Type type = new TypeToken<Collection<MyVoteComic>>() {
            }.getType();
            List<MyVoteComic> myVotes = gson.fromJson(json, type);
            for (int i = 0; i < myVotes.size(); i++) {
                // DECISION WHERE KEY == KEY GIVE ME THE MY VOTE.
                if (String.valueOf(myVotes.get(i).getKeyGame()).compareTo(key) == 0) {
                    myVote = myVotes.get(i).getMyVote();
                    break;
                }

            }
        }
        return myVote;

    }

    /**
     * Go to links
     */
    public static void goToLinks(Context context, String link) {

        // Opens the link with whatever app handles ACTION_VIEW for the parsed URI. Any exception,
        // such as ActivityNotFoundException when no app can handle it, is swallowed, so the user
        // sees nothing.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            context.startActivity(i);
        } catch (Exception ex) {
        }
    }


    /**
     * The stored key only acts as a gate. The list that is searched is parsed from
     * gamesSavedString, so callers must pass the current JSON. The result is true on the first
     * entry whose getID string equals key.
     */
    public static boolean haveGameInPreferences(Context context, String gamesSavedString, String key) {
        boolean isSaved = false;
        if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.savedGame))) {
            Type type = new TypeToken<Collection<BookSavedModel>>() {
            }.getType();
            Gson gson = new Gson();
            List<BookSavedModel> gamesSaved = gson.fromJson(gamesSavedString, type);
            for (int i = 0; i < gamesSaved.size(); i++) {
                // DECISION WHERE KEY == BOOK KEY
                if (String.valueOf(gamesSaved.get(i).getID()).compareTo(key) == 0) {
                    isSaved = true;
                    break;
                }

            }
        }
        return isSaved;

    }

    /**
     * @param context
     * @return Explicit permission required or not
     */
    public static boolean isExplicitPermissionRequired(@NonNull Context context) {
        // Returns true exactly when WRITE_EXTERNAL_STORAGE is granted, and false otherwise.
        boolean permissionRequired;
        int res = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (res == PackageManager.PERMISSION_GRANTED) {
            permissionRequired = true;
        } else {
            permissionRequired = false;
        }
        return permissionRequired;
    }

    /**
     * Checks if network available or not.
     *
     * @param ctx
     * @return
     */
    public static boolean isNetworkAvailable(Context ctx) {

        // A null context is treated as offline.
        if (ctx == null) return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            // Requires an active network that reports itself connected. A null ConnectivityManager
            // also ends in the catch below because the call sits inside the try.
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return false;
            }

        } catch (Exception e) {
            // Exceptions such as a SecurityException for a missing network-state permission are
            // logged and reported as offline.
            Log.e("error", "isNetworkAvailable(): " + e.getMessage());
            return false;
        }

        return true;
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            // Flags 0 asks for basic info only. NameNotFoundException is the signal for "not
            // installed", which also covers packages hidden by the platform's package-visibility
            // rules.
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * open the keyboard
     *
     * @param context
     */
    public static void openKeyboard(Context context) {
        InputMethodManager inputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMgr != null) {
            // toggleSoftInput hides the keyboard if it is already showing. SHOW_FORCED keeps it
            // open until it is hidden explicitly.
            inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Remove saved game preferences.
     *
     * @param context
     * @param gameKey
     */
    public static void removeGameSavedPreferences(Context context, String gameKey) {

        // When the key is missing, nothing is read or written.
        if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.savedGame))) {

            Type type = new TypeToken<Collection<BookSavedModel>>() {
            }.getType();
            SharedPreferences.Editor mEditor = SingletonInAppBilling.Instance().getSharedPreferences().edit();
            Gson gson = new Gson();
            String json;
            String collectionBooks = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), "");
            List<BookSavedModel> gamesSaved = gson.fromJson(collectionBooks, type);

            // Removing at i shifts the list, so index i is looked at again and adjacent matching
            // entries are all removed.
            for (int i = 0; i < gamesSaved.size(); i++) {
                // DECISION WHERE KEY == KEY THEN I REMOVE
                if (String.valueOf(gamesSaved.get(i).getID()).compareTo(gameKey) == 0) {
                    gamesSaved.remove(i);
                    i--;
                }

            }
            // The whole list is written back even when no entry matched, so the stored value is
            // always the re-serialized list.
            json = gson.toJson(gamesSaved);

            mEditor.putString(context.getString(R.string.savedGame), json);
            mEditor.commit();
        }
    }

    /*******************
     * REPLACE " Of " AND REMOVE EVERY NON-ALPHANUMERIC CHARACTER.
     *
     * @param nameFile to replace
     * @return string
     *******************/
    public static String replaceCharacters(String nameFile, boolean spaceGone) {
        // The spaceGone argument plays no part in the result.
        String resizedFileName;
        resizedFileName = nameFile.replace(" Of ", "of");
        // Everything outside ASCII letters and digits is dropped, so "Lord Of The Rings" becomes
        // "LordofTheRings" and "Café" becomes "Caf".
        resizedFileName = resizedFileName.replaceAll("[^A-Za-z0-9]", "");
        return resizedFileName;
    }

    /*******************
     * REPLACE THE CHARACTERS NOT ALLOWED IN FIREBASE KEYS WITH "|".
     *
     * @param nameFile to replace
     * @return string
     *******************/
    public static String replaceCharactersForFirebase(String nameFile) {
        // The bracketed class matches a comma, a dollar sign, square brackets, a dot and a hash.
        // For example, "a.b#c" becomes "a|b|c".
        String resizedFileName = nameFile.replaceAll("[,$\\[\\.#\\]]", "|");
        return resizedFileName;
    }

    /**
     * Saved game preferences.
     *
     * @param context
     */
    public static void saveGamePreferences(Context context, BookDescriptionModel gameDescription, BookModel mGameDataModel) {
        // The new entry is always appended, with no duplicate check, so saving the same book twice
        // stores two entries. removeGameSavedPreferences deletes every entry whose getID matches.
        String gameKey = mGameDataModel.getKeyFirebase();
        BookSavedModel savedGame = new BookSavedModel(gameKey, gameDescription, mGameDataModel);
        Type type = new TypeToken<Collection<BookSavedModel>>() {
        }.getType();


        SharedPreferences.Editor mEditor = SingletonInAppBilling.Instance().getSharedPreferences().edit();
        Gson gson = new Gson();
        String json;
        if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.savedGame))) {
            String collectionBooks = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.savedGame), "");
            // Gson builds an ArrayList for the Collection type, so add works on the parsed result.
            Collection<BookSavedModel> gamesSaved = gson.fromJson(collectionBooks, type);
            gamesSaved.add(savedGame);
            json = gson.toJson(gamesSaved);
        } else {
            List<BookSavedModel> savedGames = new ArrayList<>();
            savedGames.add(savedGame);
            json = gson.toJson(savedGames);
        }
        mEditor.putString(context.getString(R.string.savedGame), json);
        mEditor.commit();
    }

    /**
     * Saves the vote, replacing an earlier one for the same key.
     *
     * @param context
     * @param elemento
     * @return the previous vote for the key, or 0
     */
    public static int saveVoteGamePreferences(Context context, MyVoteComic elemento) {
        // Returns the replaced vote so callers can adjust totals. The result is 0 when the key had
        // no earlier vote or nothing was stored yet.
        int myLastVote = 0;
        Type type = new TypeToken<Collection<MyVoteComic>>() {
        }.getType();


        SharedPreferences.Editor mEditor = SingletonInAppBilling.Instance().getSharedPreferences().edit();
        Gson gson = new Gson();
        String json;
        if (SingletonInAppBilling.Instance().getSharedPreferences().contains(context.getString(R.string.saveMyVote))) {
            String collectionBooks = SingletonInAppBilling.Instance().getSharedPreferences().getString(context.getString(R.string.saveMyVote), "");
            Collection<MyVoteComic> myVotes = gson.fromJson(collectionBooks, type);
            // The raw List cast relies on Gson having produced an ArrayList, and it lets the loop
            // index entries.
            List votos = (List) myVotes;


            // Only the first entry with a matching key is removed before the loop stops. Because
            // the new vote is appended below, an updated vote moves to the end of the list.
            // Example: stored [a:3] and a new a:5 return 3 and store [a:5].
            for (int i = 0; i < votos.size(); i++) {
                // DECISION WHERE KEY == KEY THEN I REMOVE
                if (String.valueOf(((MyVoteComic) votos.get(i)).getKeyGame()).compareTo(elemento.getKeyGame()) == 0) {
                    myLastVote = ((MyVoteComic) votos.get(i)).getMyVote();
                    votos.remove(votos.get(i));
                    break;
                }

            }
            myVotes.add(elemento);
            json = gson.toJson(myVotes);
        } else {
            List<MyVoteComic> myVotes = new ArrayList<>();
            myVotes.add(elemento);
            json = gson.toJson(myVotes);
        }
        mEditor.putString(context.getString(R.string.saveMyVote), json);
        mEditor.commit();
        return myLastVote;
    }

    /*******************
     * Set the text from html to normal text
     *
     * @param html to text
     * @return
     *******************/
    public static String setTextFromHTML(String html) {
        String text;


        // fromHtml removes tags and decodes entities, so "<b>A &amp; B</b>" becomes "A & B". Block
        // tags such as paragraphs can leave trailing newlines in the text.
        text = String.valueOf(Html.fromHtml(html));


        return text;
    }

    /**
     * Marks the user as rewarded for sharing.
     *
     * @param context
     */
    public static void shareAndGetRewarded(Context context, CoordinatorLayout coordinatorLayout, boolean showSnack) {

        SharedPreferences mSharedPreference = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        // Runs only once. After the flag exists, later calls show no snackbar and write nothing,
        // and coordinatorLayout is only used when showSnack is true.
        if (!mSharedPreference.contains(context.getString(R.string.shareAndRewarded))) {
            SharedPreferences.Editor mEditor = mSharedPreference.edit();
            if(showSnack) {
                DialogsHelper.showSnackBar(coordinatorLayout, context.getString(R.string.share_success_popups), context.getResources().getColor(R.color.black_text));
            }
            String shareString = "shared";
            // AddInterstitialWithCount and checkForBigBanner test this key by presence only, so
            // writing it turns off both ad paths.
            mEditor.putBoolean(context.getString(R.string.shareAndRewarded), true);
            try {
                // If ciphering throws, the reward flag is still committed, just without this
                // purchaseOrder value.
                mEditor.putString(context.getString(R.string.purchaseOrder), CipherAES.cipher(shareString));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mEditor.commit();
        }
    }

    /**
     * Share the result of the comic
     */
    public static void shareContent(final Context context, String uriImage, final String text) {
        // A null or empty image URI does nothing at all, so no text-only share is sent.
        if (uriImage != null && !uriImage.isEmpty()) {
            //Load the image, then share it
            Picasso.get().load(uriImage).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("image/*");
                    // The downloaded bitmap is written to a new PNG file and exposed through the
                    // FileProvider URI from getLocalBitmapUri. When that returns null, the stream
                    // extra is null.
                    i.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(context, bitmap));
                    i.putExtra(Intent.EXTRA_TEXT, text);
                    // Without this grant the receiving app cannot open the content URI.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(Intent.createChooser(i, context.getString(R.string.share_with)));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });


        }

    }


    /**
     * Shows the rate popup when the app is not rated yet and the count is above 3.
     *
     * @param context
     */
    public static void showSomeLove(Context context) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(context.getResources().getString(R.string.preferences_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreference.edit();
        // The popup is only considered while the rate flag is false. This method never sets that
        // flag.
        if (!mSharedPreference.getBoolean(context.getResources().getString(R.string.preferences_rate), false)) {
            int countSomeLove = mSharedPreference.getInt(context.getResources().getString(R.string.preferences_count_some_love), 0);
            // Fires when the stored count is 4 or more. This method never increments the count, so
            // only stored values decide.
            if (countSomeLove > 3) {
                //Launch dialog and show love
                Popup.RatePopup(context);

                SingletonInAppBilling.Instance().setShowPopUp(true);
                // Resetting to 0 means the stored count must climb above 3 again before the popup
                // returns. When the popup does not fire, the editor is never committed.
                mEditor.putInt(context.getResources().getString(R.string.preferences_count_some_love), 0);
                mEditor.commit();
            }
        }
    }

    public static boolean todayMayorRegisterDay(Context context) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        if (mSharedPreference.contains(context.getString(R.string.dateForInterstitial))) {
            String savedDate = mSharedPreference.getString(context.getString(R.string.dateForInterstitial), "");
            // The stored day parses to local midnight in the default zone. So the result is true
            // from the first millisecond of that day onward, and false before it, when the value
            // is unparseable, or when the key is absent.
            SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
            try {
                if (Calendar.getInstance().getTimeInMillis() > formater.parse(savedDate).getTime()) {
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }


    public static String upperFirst(String val) {
        // Upper-cases only the first character, using the default locale. An empty string throws
        // StringIndexOutOfBoundsException and null throws NullPointerException.
        return val.substring(0, 1).toUpperCase() + val.substring(1);
    }


    /**
     * gets the amount formatted as currency of the default locale.
     *
     * @param number
     * @return the formated number
     */
    public static String getNumberString(double number, int coin) {
        // Uses the default locale's currency symbol with exactly two decimals. For example, 1234.5
        // gives "$1,234.50" in a US English locale and 3 gives "$3.00".
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        return format.format(number);

    }

    /**
     * gets the format of the used date.
     *
     * @param usedDate
     * @return
     */
    public static String getFormatedDate(String usedDate, int typeFormat) {
        Date data = null;
        SimpleDateFormat sdf = null;
        SimpleDateFormat sdf2 = null;
        String dateToReplace = ".";
        // Every dot is removed before parsing, so a dotted yyyy.MM.dd value matches the yyyyMMdd
        // pattern, and month abbreviations with a trailing dot match "MMM".
        if (usedDate.contains(dateToReplace)) {
            usedDate = usedDate.replace(dateToReplace, "");
        }

        // typeFormat must be 0 or 1. Any other value leaves sdf null, and the parse below throws
        // NullPointerException, which the ParseException handler does not catch.
        switch (typeFormat) {
            case 0:
                //Format 20170401
                sdf = new SimpleDateFormat("yyyyMMdd");
                sdf2 = new SimpleDateFormat("MMM dd, yyyy");
                break;

            case 1:
                //Format Apr 01, 2017 to 2017-04-01
                sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                sdf = new SimpleDateFormat("MMM dd, yyyy");
                break;
        }


        try {
            data = sdf.parse(usedDate);

        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not match the format is returned as it came.
            return usedDate;
        }
        // Unlike the one-argument overload, this result is not capitalized, so lowercase month
        // names stay as the locale prints them.
        String dateNew = sdf2.format(data);
        return (dateNew);

    }

}
