/*
 * Static helpers shared by the menu screens: status bar coloring, a fixed interstitial count,
 * currency formatting, opening links, sending feedback to a web API, showing and hiding the soft
 * keyboard, and applying the saved language. They keep no state of their own beyond one constant.
 * The feedback send reports its outcome through a snackbar on the coordinator layout held by
 * SingletonInAppBilling.
 */
package com.dallevio.mainmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dallevio.mainmenu.api.ApiConfig;
import com.dallevio.mainmenu.api.RetrofitClient;
import com.dallevio.mainmenu.helpers.DialogsHelper;
import com.dallevio.mainmenu.helpers.LocaleHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.dallevio.mainmenu.model.ResponseModel;

import java.text.NumberFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModuleMenuUtilities {

    /**
     * Private and never reassigned in this class, so getCountForInterstitial always returns 2.
     */
    private static int COUNT_FOR_INTERSTITIAL = 2;


    //// Change status bar color
    public static void colorStatusBar(Context context, Window window) {
        // setStatusBarColor exists only from Lollipop on; older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw the system bar backgrounds and must not be translucent for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(context.getResources().getColor(R.color.colorAccent));
        }
    }


    public static int getCountForInterstitial() {
        return COUNT_FOR_INTERSTITIAL;
    }

    /**
     * Formats with the device's default locale, so 12.5f gives $12.50 under a US locale, with a
     * different symbol and separators elsewhere.
     */
    public static String getNumberString(float numero) {

        NumberFormat formatter;
        formatter = NumberFormat.getCurrencyInstance();
        String moneyString = formatter.format(numero);

        return moneyString;
    }


    public static void goToLinks(Context context, String link, String Url) {
        // Url is a prefix and link is appended to it, so callers pass an empty Url when link is
        // already a full address. If no installed app can handle the URI, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url + link));
        context.startActivity(browserIntent);
    }

    public static void SendMailToAPi(final Context context, String email, String deviceId,
                                     final CoordinatorLayout coordinatorLayout, String message) {

        ApiConfig apiService =
                RetrofitClient.getApi().create(ApiConfig.class);


        // Arguments are positional for sendMail: key, source code, device id, source location, OS,
        // app name, email, then message.
        Call<ResponseModel> call = apiService.sendMail(RetrofitClient.getAPIKEY(), RetrofitClient.getSourceCode()
                , deviceId, RetrofitClient.getSourceLoc(), RetrofitClient.getOS(), context.getResources().getString(R.string.app_name), email, message);


        // Asynchronous: this method returns before the request finishes; a failure shows the
        // no-internet snackbar.
        call.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // onResponse also runs for HTTP error codes, so the success snackbar is shown
                // only for a successful status.
                Log.d("onResponse", "");

                if (response.isSuccessful()) {
                    DialogsHelper.showSnackBar(
                            SingletonInAppBilling.Instance().getCoordinatorLayout(),
                            context.getResources().getString(R.string.feedback_success),
                            context.getResources().getColor(R.color.black_text)
                    );
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // Log error here since request failed
                Log.d("onFailure", "");
                DialogsHelper.showSnackBar(
                        SingletonInAppBilling.Instance().getCoordinatorLayout(),
                        context.getResources().getString(R.string.error_internet),
                        context.getResources().getColor(R.color.alert_snackbar)
                );
            }
        });

    }


    /////// close keyboard
    public static void closeKeyboard(Context context) {
        // The context must be an Activity, because it is cast to one to find the focused view;
        // when nothing has focus the keyboard is left as it is.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (imm != null) {
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public static void openKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (imm != null) {

            // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
            // already shown hides it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        }
    }


    public static void ChangeLanguage(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                context.getString(R.string.preferences_name), Context.MODE_PRIVATE);
        // An unset language preference reaches LocaleHelper as the empty-string default.
        String languagePrefs = sharedPrefs.getString(context.getString(R.string.preferences_language), "");
        LocaleHelper.setLocale(context, languagePrefs);

    }


}
