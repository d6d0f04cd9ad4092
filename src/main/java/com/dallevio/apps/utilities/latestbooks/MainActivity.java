/*
 * Runs the app's main screen: a three-page pager (saved, home, premium) under a toolbar, a side
 * drawer holding a menu module, Play in-app billing and anonymous Firebase sign-in. onCreate binds
 * the views, puts preferences and helpers into SingletonInAppBilling, starts billing setup and
 * builds the pager on the home page. Billing setup binds the billing service, whose connection
 * loads package prices. It also queries the inventory, whose listener marks owned donation
 * packages and switches off ads. Sign-in stores the ciphered user id once in preferences, and the
 * toolbar buttons and the back key keep the title, share icon and tab tints in step with pager
 * indexes 0, 1 and 2.
 */
package com.dallevio.apps.utilities.latestbooks;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.CallbackManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dallevio.apps.utilities.latestbooks.adapters.ViewPagerAdapter;
import com.dallevio.apps.utilities.latestbooks.fragments.DonateFragment;
import com.dallevio.apps.utilities.latestbooks.fragments.HomeFragment;
import com.dallevio.apps.utilities.latestbooks.fragments.SavedFragment;
import com.dallevio.apps.utilities.latestbooks.helpers.HeightWrappingViewPager;
import com.dallevio.apps.utilities.latestbooks.model.BookDescriptionModel;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.dallevio.mainmenu.MenuModule;
import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.helpers.DialogsHelper;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.IabHelper;
import com.dallevio.mainmenu.helpers.IabResult;
import com.dallevio.mainmenu.helpers.Inventory;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.dallevio.mainmenu.utilities.CipherAES;

import java.util.ArrayList;

import javax.annotation.Nullable;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class MainActivity extends AppCompatActivity {
    private IabHelper mHelper;

    /**
     * Request code for the purchase flow; onActivityResult hands results with this code to mHelper
     * and then rechecks the inventory.
     */
    private static final int FINISH_PURCHASE = 10004;
    private FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;
    private DonateFragment donateFragment;
    /**
     * Bundle returned by getSkuDetails when the billing service connects; price strings for each
     * package are read from it.
     */
    private Bundle skuDetailsProducts;
    IInAppBillingService inAppBillingService;
    /**
     * Reused for each package lookup; index 0 holds the price string that is stored when it is not
     * null.
     */
    private String[] valsPackage;
    private ServiceConnection mServiceConn;
    private MenuModule menuModule;

    @BindView(R.id.imgDonateIcon) ImageView imgDonateIcon;
    @BindView(R.id.imgSavedIcon) ImageView imgSavedIcon;
    @BindView(R.id.menuHomeIcon) ImageView menuHomeIcon;
    @BindView(R.id.viewpagerHome) HeightWrappingViewPager viewpagerHome;
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    @Nullable
    DrawerLayout drawerLayout;
    @BindView(R.id.coordinator) CoordinatorLayout coordinator;
    @BindView(R.id.relToolbar) RelativeLayout relToolbar;
    ViewPagerAdapter viewPagerAdapter;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.imgShare) ImageView imgShare;
    DialogsHelper dialogsHelper;
    FirebaseHelper firebaseHelper;

    private SavedFragment savedFragment;
    private HomeFragment homeFragment;

    ActionBarDrawerToggle actionBarDrawerToggle;

    /**
     * Created in setUpFull and read by the setup callback and by onActivityResult each time the
     * inventory is queried.
     */
    IabHelper.QueryInventoryFinishedListener queryInventoryListener;

    /**
     * Current toolbar title of the home and saved pages, restored when their tab is tapped again;
     * fragments change them through setTitleHome and setTitleSaved.
     */
    String homeTitle,savedTitle;

    static public int getFinishPurchase(){
        return FINISH_PURCHASE;
    }
    /**
     * Hides the banner of the home and saved fragments, skipping any fragment or ad view that does
     * not exist yet; the donate page is left alone.
     */
    private void hideAds(){

        if(homeFragment!=null && homeFragment.getAdView()!=null)
            homeFragment.getAdView().setVisibility(GONE);
        if(savedFragment!=null && savedFragment.getAdView()!=null)
            savedFragment.getAdView().setVisibility(GONE);
    }
    /**
     * Clears the stored last ids, then closes this activity and opens a fresh one so onCreate runs
     * again and reapplies the language; used when the language screen returns.
     */
    private void restartApp() {

        SingletonInAppBilling.setLastTopId(0);
        SingletonInAppBilling.setLastNewReleaseId(0);
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        finish();
        startActivity(intent);

    }
    /**
     * Creates the billing helper and starts its setup; only a successful setup binds the service
     * and queries the inventory.
     */
    private void setUpFull() {

        mHelper = new IabHelper(this, CipherAES.getBaseKey());

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.i("", "In-app Billing setup failed: " + result.getMessage());
                } else {
                    // The connection has to exist before bindService, otherwise mServiceConn stays
                    // null and the bind and the query are both skipped.
                    setmServiceConn();
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    // Targets the Play Store package so the bind intent is explicit, which
                    // bindService requires on current Android versions.
                    serviceIntent.setPackage("com.android.vending");
                    try {
                        if (mServiceConn != null) {
                            bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
                            // The listener field is read when this callback runs, not when it is
                            // created, so it holds the object assigned further down.
                            mHelper.queryInventoryAsync(queryInventoryListener);
                        }
                    } catch (Exception ex) {
                        Log.d("Error Inventory", "Error: " + ex.getMessage());

                    }
                }
            }
        });
        queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                // On failure it returns early, so setPrices is not called on this path.
                if (result.isFailure()) {
                    return;
                } else {
                    // Each owned package sets its own flag; activeFull runs once even when two or
                    // three packages are owned.
                    if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro1()) || inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro2()) || inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro3())) {

                        if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro1()))
                            SingletonInAppBilling.setHaveDonationPRO1(true);
                        if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro2()))
                            SingletonInAppBilling.setHaveDonationPRO2(true);
                        if (inventory.hasPurchase(SingletonInAppBilling.getSkuPackagePro3()))
                            SingletonInAppBilling.setHaveDonationPRO3(true);

                        activeFull();

                    }
                }
                // Reached after a successful query whether or not anything was bought, so the
                // premium page refreshes its prices.
                donateFragment.setPrices();

            }
        };

    }
    /**
     * The order of addFragment fixes the pager indexes that onBackPressed, onViewClicked and
     * menuOption rely on: 0 saved, 1 home, 2 premium.
     */
    private void setupViewPager() {

        homeTitle = getString(R.string.HOME_TITLE_LABEL);
        savedTitle = getString(R.string.SAVED_TITLE_LABEL);
        homeFragment =  new HomeFragment();
        savedFragment = new SavedFragment();
        donateFragment = new DonateFragment();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(savedFragment,"saved game");
        viewPagerAdapter.addFragment(homeFragment,  getString(R.string.HOME_TITLE_LABEL));
        viewPagerAdapter.addFragment( donateFragment, getString(R.string.PREMIUM_TITLE_LABEL));

        // A limit of 3 keeps all three pages alive, so the fragment fields and their views stay
        // valid when the user switches tabs.
        viewpagerHome.setOffscreenPageLimit(3);
        viewpagerHome.setAdapter(viewPagerAdapter);
    }
    /**
     * Grants the paid state: it sets the interstitial counter, hides the banners and stores two
     * ciphered values in preferences.
     */
    public void activeFull() {
        SingletonInAppBilling.Instance();
        SingletonInAppBilling.setCountForInterstitial(8);
        hideAds();

        try {
            // commit writes synchronously, so the values are on disk before the method returns.
            SingletonInAppBilling.getSharedPreferences().edit().putString(getString(R.string.purchaseOrder), CipherAES.cipher("OrderID")).commit();
            SingletonInAppBilling.getSharedPreferences().edit().putString(getString(R.string.shareAndRewarded), CipherAES.cipher("true")).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Returns true only when storage read access is already granted; otherwise it requests it with
     * code 16 and returns false, so the caller stops and the user has to act again after granting.
     */
    public boolean checkPermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    16);

            return false;
        } else {
            return true;

        }
    }
    public DialogsHelper getDialogsHelper() {
        return dialogsHelper;
    }
    public ImageView getImgShare() {
        return imgShare;
    }
    public TextView getTxtTitle() {
        return txtTitle;
    }
    public IabHelper getmHelper() {
        return mHelper;
    }
    /**
     * Closes the drawer first, then routes the tap: language opens settings for result 500, remove
     * ads jumps to page 2 with the same styling as the premium tab, and anything else goes to the
     * menu module.
     */
    public void menuOption(View v){

        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);

        if(v.getId() == menuModule.linLanguage.getId()){
            Intent activity = new Intent(MainActivity.this, LanguageSettingsActivity.class);
            startActivityForResult(activity,500);
        }else if(v.getId() == menuModule.linRemoveAds.getId()){
            viewpagerHome.setCurrentItem(2);
            imgShare.setVisibility(GONE);
            txtTitle.setText(getString(R.string.PREMIUM_TITLE_LABEL));
            imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles));
            imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.secondary_color_menu_button));
            menuHomeIcon.setImageResource(R.drawable.home_icon);
        }else{
            menuModule.clickFromMenu(v,this);
        }

    }
    /**
     * Does nothing if dialogsHelper has not been created yet; otherwise it stops the loading
     * indicator and shows an error snackbar.
     */
    public void noInternet() {
        if (dialogsHelper != null) {
            dialogsHelper.hideLoading();

            DialogsHelper.showSnackBar(coordinator, getResources().getString(R.string.error_internet),
                    getResources().getColor(R.color.alert_snackbar));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 500 comes from the language screen; any result there restarts the activity.
        if(requestCode == 500){
            restartApp();
        }else if ((requestCode == SingletonInAppBilling.Instance().getFACEBOOK_REQUEST_CODE() || requestCode == SingletonInAppBilling.Instance().getTWEET_COMPOSER_REQUEST_CODE())
                && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            DialogsHelper.showSnackBar(coordinator, getString(R.string.share_success),
                    getResources().getColor(R.color.black_text));
        }else if (requestCode == FINISH_PURCHASE) {

            // mHelper consumes the purchase result; if it reports that it did not handle it, the
            // result is passed up again.
            if (!mHelper.handleActivityResult(requestCode,
                    resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
            // -1 is Activity.RESULT_OK; the inventory is queried again so its listener can
            // activate the paid state.
            if (resultCode == -1) {

                try {
                    mHelper.queryInventoryAsync(queryInventoryListener);//disable ads once the purchase is in the inventory
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * The open drawer takes the back press first. On page 0 or 1 back only steps back inside that
     * fragment and resets its title, so the activity is left through super only from page 2.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (viewpagerHome.getCurrentItem() == 0) {
            if (savedFragment != null) {
               savedFragment.goBack();
                imgShare.setVisibility(GONE);
                txtTitle.setText(getString(R.string.SAVED_TITLE_LABEL));
                savedTitle = getString(R.string.SAVED_TITLE_LABEL);
            }
        } else if (viewpagerHome.getCurrentItem() == 1) {
             if (homeFragment != null) {
                homeFragment.goBack();
                imgShare.setVisibility(GONE);
                txtTitle.setText(getString(R.string.HOME_TITLE_LABEL));
                homeTitle = getString(R.string.HOME_TITLE_LABEL);
            }
        }  else
            super.onBackPressed();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Called before setContentView, so whatever it changes applies to the views inflated next.
        ModuleMenuUtilities.ChangeLanguage(MainActivity.this);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        menuModule = new MenuModule(MainActivity.this);
        menuModule.setId(R.id.menuModule);
        // Adds the menu module as the start-side drawer, full height and as wide as its content.
        drawerLayout.addView(menuModule, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START));
        firebaseHelper = new FirebaseHelper();
        SingletonInAppBilling.setFirebaseHelper(firebaseHelper);

        actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,0,0);
        // The default hamburger indicator is turned off and replaced by the custom icon set below.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);

        actionBarDrawerToggle.syncState();
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        toolbar.setNavigationIcon(R.drawable.menu);

        SingletonInAppBilling.Instance().setCoordinatorLayout(coordinator);
        dialogsHelper = new DialogsHelper(MainActivity.this);
        SingletonInAppBilling.Instance().setDialogsHelper(dialogsHelper);

        mAuth = firebaseHelper.getFirebaseAuth();
        setUpFull();

        CallbackManager.Factory.create();

        Utilities.showSomeLove(this);

        SharedPreferences sh = getSharedPreferences(getString(R.string.preferences_name), MODE_PRIVATE);
        // Preferences are put into the singleton before the sign-in check below, which reads them
        // through getSharedPreferences.
        SingletonInAppBilling.Instance().setSharedPreferences(sh);
        SingletonInAppBilling.Instance().setEditor(sh.edit());

        // The auth listener is registered only when there is no signed-in user or no stored id;
        // otherwise the id is stored or confirmed at once.
        if (mAuth.getCurrentUser() == null || !SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {

           mAuthListener = new FirebaseAuth.AuthStateListener() {

                @Override
                public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                    FirebaseUser user = firebaseAuth.getCurrentUser();
                    if (user != null && !SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {
                        // User is signed in
                        verify();
                    }
                }
            };
            mAuth.addAuthStateListener(mAuthListener);
        } else
            verify();//add uid app user

        setupViewPager();//add fragments to viewpage

        // Opens on the home page, index 1.
        viewpagerHome.setCurrentItem(1);
        // Starts anonymous sign-in when no id is stored; the listener registered above then calls
        // verify.
        setUserUdID();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the stored last ids, as restartApp does.
        SingletonInAppBilling.setLastNewReleaseId(0);
        SingletonInAppBilling.setLastTopId(0);

        // Dismisses a settings dialog that is still showing so it is not left attached to a
        // destroyed activity.
        if (dialogsHelper != null && dialogsHelper.settingsDialog.isShowing()) {
            dialogsHelper.settingsDialog.dismiss();
        }

        // Unbinds only if setup created a connection.
        if(mServiceConn!=null)
            unbindService(mServiceConn);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 16) {
            if (grantResults.length > 0) {// sd_card
                int grantResult = grantResults[0];

            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Stores the user id on every resume if it is not stored yet; verify does nothing once the
        // key exists.
        verify();
        FirebaseHelper.subscribeUnsubscribeTopic( MainActivity.this,true);





    }

    /**
     * Handles the tab bar, menu and share buttons. Each tab sets the pager index, tints the active
     * icon with the titles colour and the others with the secondary colour, and swaps the home
     * icon drawable.
     */
    @OnClick({R.id.menuHomeIcon, R.id.menuSaved, R.id.menuPremium, R.id.imgMenu, R.id.imgShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menuHomeIcon:
                viewpagerHome.setCurrentItem(1);
                imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.secondary_color_menu_button));
                imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.secondary_color_menu_button));
                menuHomeIcon.setImageResource(R.drawable.home_icon_active);
                txtTitle.setText(homeTitle);
                homeFragment.setPublishers();
                // If the home page is showing a details view, it steps back and resets the title,
                // so tapping the home tab again returns to the list.
                if (homeFragment != null) {
                    if (homeFragment.getComicDetailsFragment() != null) {
                            if (homeFragment.getComicDetailsFragment().isVisible()) {
                                homeFragment.goBack();
                                imgShare.setVisibility(GONE);
                                homeTitle = getString(R.string.HOME_TITLE_LABEL);
                                txtTitle.setText(homeTitle);
                            }
                    }
                    imgShare.setVisibility(GONE);
                }
                break;
            case R.id.menuSaved:
                viewpagerHome.setCurrentItem(0);
                imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.secondary_color_menu_button));
                imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles));
                menuHomeIcon.setImageResource(R.drawable.home_icon);
                txtTitle.setText(savedTitle);
                // The share icon is shown on the saved page only while its details fragment exists
                // and is visible.
                if (savedFragment!=null) {
                    savedFragment.process();

                    if(savedFragment.getComicDetailsFragment()!=null)
                        if(savedFragment.getComicDetailsFragment().isVisible())
                            imgShare.setVisibility(VISIBLE);
                        else{
                            imgShare.setVisibility(GONE);
                        }
                    else
                        imgShare.setVisibility(GONE);
                }
                break;
            case R.id.menuPremium:
                imgShare.setVisibility(GONE);
                txtTitle.setText(getString(R.string.PREMIUM_TITLE_LABEL));
                viewpagerHome.setCurrentItem(2);
                imgDonateIcon.setColorFilter(ContextCompat.getColor(this, R.color.titles));
                imgSavedIcon.setColorFilter(ContextCompat.getColor(this, R.color.secondary_color_menu_button));
                menuHomeIcon.setImageResource(R.drawable.home_icon);
                break;


            case R.id.imgShare: {
                // Starts as a fresh model and is replaced only when the current page's details
                // fragment exists; a null result from getGameSetForShare is caught by the check
                // below.
                BookDescriptionModel gameSet = new BookDescriptionModel();
                if (checkPermission()) {

                    // Installs an empty VM policy so that no VM violations, such as exposing a
                    // file URI, are detected while the cover is shared.
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    if (viewpagerHome.getCurrentItem() == 0) {

                        if (savedFragment != null)
                            
                                if (savedFragment.getComicDetailsFragment() != null) {
                                    gameSet = savedFragment.getComicDetailsFragment().getGameSetForShare();
                                }

                    } else if (viewpagerHome.getCurrentItem() == 1) {

                       if (homeFragment != null)
                           if (homeFragment.getComicDetailsFragment() != null) {

                               gameSet = homeFragment.getComicDetailsFragment().getGameSetForShare();
                            }
                    }
                    dialogsHelper.showLoading(true);

                    if (gameSet != null) {
                        String description = gameSet.getDescription();
                        // Descriptions longer than 120 characters are cut: a 200-character text
                        // becomes its first 120 characters plus "...", 123 in all.
                        if (description.length() > 120) {
                            description = gameSet.getDescription().substring(0, 120) + "...";
                        }


                        String link="";

                        // The link key is the ISBN-10 if it is exactly 10 characters, else the
                        // ISBN-13 if it is exactly 13, else the ASIN if it is longer than 6. For
                        // example, an empty ISBN-10 and a 13-character ISBN-13 give the ISBN-13.
                        if (!gameSet.getIsbn10().isEmpty() && gameSet.getIsbn10().length() == 10) {
                            link = gameSet.getIsbn10();
                        } else if (!gameSet.getIsbn13().isEmpty() && gameSet.getIsbn13().length() == 13) {
                            link = gameSet.getIsbn13();
                        } else if (!gameSet.getAsin().isEmpty() && gameSet.getAsin().length()>6) {
                            link = gameSet.getAsin();
                        }

                        if(!link.isEmpty()){
                            // The chosen key fills both placeholders of the linkAmazon format
                            // string.
                            link = getString(R.string.HOME_BUY_IN_AMAZON_BUTTON)+"\n"+
                                    String.format(getString(R.string.linkAmazon), link,link);
                        }else{
                            // With no usable key, the Play Store page of the app is shared
                            // instead.
                            link = getString(R.string.HOME_SHARE_BUTTON)+"\n"+ "https://play.google.com/store/apps/details?id=com.dallevio.apps.utilities.latestbooks";
                        }

                        // The shared text is the book name, a blank line, the shortened
                        // description, a dashed separator line and the link block.
                        Utilities.shareContent(MainActivity.this ,gameSet.getCover(),
                                gameSet.getNameBook()
                                        + "\n\n" + description +
                                        "\n------------------\n" +
                                        link);

                    }

                }
            }
            break;
            case R.id.imgMenu: drawerLayout.openDrawer(GravityCompat.START);break;
        }
    }
    public void setTitleHome(String title) {
        homeTitle = title;
    }
    public void setTitleSaved(String title) {
        savedTitle = title;
    }
    /**
     * Requests anonymous sign-in only while no id is stored; the result is not checked here, and
     * the auth listener stores the id when a user appears.
     */
    public void setUserUdID() {
        if (!SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {
            if (mAuth != null && (mAuth.getCurrentUser() == null || !SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase)))) {

                mAuth.signInAnonymously();

            }
        }
    }
    /**
     * Builds the billing service connection. On connect it asks for in-app details (API version 3)
     * for every SKU in the singleton's list, stores the price of each of the three packages when
     * found and refreshes the premium page. On disconnect it drops the service reference.
     */
    public void setmServiceConn() {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                inAppBillingService = null;
            }
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                inAppBillingService = IInAppBillingService.Stub.asInterface(service);
                if (inAppBillingService != null) {
                    ArrayList skuList = new ArrayList();
                    Bundle querySkus = new Bundle();
                    skuList = SingletonInAppBilling.getSKUList();
                    // "ITEM_ID_LIST" is the key the billing service reads the product ids from.
                    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                    try {
                        skuDetailsProducts = inAppBillingService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
                        valsPackage = new String[2];

                        valsPackage = SingletonInAppBilling.getDetailPackageSelected(skuDetailsProducts, SingletonInAppBilling.getSkuPackagePro1());
                        if (valsPackage[0] != null) {
                            SingletonInAppBilling.setFinalPricepackage_PRO1(valsPackage[0]);
                        }
                        valsPackage = SingletonInAppBilling.getDetailPackageSelected(skuDetailsProducts, SingletonInAppBilling.getSkuPackagePro2());
                        if (valsPackage[0] != null) {
                            SingletonInAppBilling.setFinalPricepackage_PRO2(valsPackage[0]);
                        }

                        valsPackage = SingletonInAppBilling.getDetailPackageSelected(skuDetailsProducts, SingletonInAppBilling.getSkuPackagePro3());
                        if (valsPackage[0] != null) {
                            SingletonInAppBilling.setFinalPricepackage_PRO3(valsPackage[0]);
                        }

                        donateFragment.setPrices();

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }

            }
        };
    }
    /**
     * Stores the ciphered uid of the current user once; the contains check makes later calls
     * no-ops, and a cipher failure leaves the key absent so a later call, for example from
     * onResume, tries again.
     */
    public void verify() {//verify if the user is registered for a firebase id, if it is register the id for the user
        if (mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getUid() != null && !SingletonInAppBilling.getSharedPreferences().contains(getString(R.string.userFirebase))) {
            try {
                String userFirebase = CipherAES.cipher(mAuth.getCurrentUser().getUid());
                SingletonInAppBilling.getSharedPreferences().edit().putString(getString(R.string.userFirebase), userFirebase).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
