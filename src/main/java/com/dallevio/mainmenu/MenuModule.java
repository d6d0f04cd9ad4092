/*
 * Builds the navigation drawer panel and turns taps on its entries into actions. The constructor
 * inflates the drawer layout into this view and caches each entry. clickFromMenu then compares a
 * tapped view's id with those entries in a fixed order: most open a URL built from a string
 * resource, while the feedback, rate and share entries open dialogs through Popup. clickFromMenu
 * also loads the preferences and editor that shareAndGetRewarded reads, so it must run at least
 * once before shareAndGetRewarded. setActivity should be called before the share entry is tapped.
 */
package com.dallevio.mainmenu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dallevio.mainmenu.helpers.DialogsHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

/**
 * Extends LinearLayout so the inflated drawer content becomes this view's children and
 * findViewById on this view finds the menu entries.
 */
public class MenuModule extends LinearLayout {

    ///// IS FOR APPS AND GAMES ?
    private boolean IS_FOR_APPS = false;
    /**
     * Context given to the constructor; shareAndGetRewarded reads strings through it, whereas
     * clickFromMenu uses the context passed to each call.
     */
    private Context context;
    /**
     * Null until setActivity runs; it is handed to the share dialog, so tapping the share entry
     * before that passes null.
     */
    private Activity activity;
    public LinearLayout linRemoveAds;
    public LinearLayout linPrivacyPolicy;
    public LinearLayout linLanguage;
    public LinearLayout linFeedback;
    public LinearLayout linSharerewarded;
    public LinearLayout linFstats;
    public LinearLayout linClashMate;
    public LinearLayout linTournamentFinder;
    public LinearLayout linDeckFinder;
    public LinearLayout linRateUs;
    private ImageView iconFacebook;
    private ImageView iconTwitter;
    private ImageView iconInstagram;
    public LinearLayout linContentGames;
    public LinearLayout linContentApps;
    public LinearLayout linTipcalculator;
    public LinearLayout linXpressVote;
    public LinearLayout linQuickConverter;
    public LinearLayout linTaxCalculator;
    public LinearLayout linCurrency;
    public LinearLayout linLoanCalculator;

    //// games
    public LinearLayout lin52Challenge;
    public LinearLayout linBrawlmate;
    public LinearLayout linApexStats;
    public LinearLayout linPugb;
    public LinearLayout linFreeFire;
    public LinearLayout linTFT;
    public LinearLayout linLatestGames;

    /**
     * Both stay null until clickFromMenu runs and are replaced on every call; shareAndGetRewarded
     * depends on them.
     */
    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor editor;
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;

    /**
     * Inflating with this as the root attaches the layout's views directly under this view, which
     * is why the lookups below can find them. Every id looked up here must exist in
     * navigation_view: a missing one leaves its field null, and clickFromMenu throws once its
     * comparison is reached.
     */
    public MenuModule(Context context) {
        super(context);

        this.context = context;
        LinearLayout.inflate(context, R.layout.navigation_view, this);

        linRemoveAds = findViewById(R.id.linRemoveAds);
        linPrivacyPolicy = findViewById(R.id.linPrivacyPolicy);
        linLanguage = findViewById(R.id.linLanguage);
        linFeedback = findViewById(R.id.linFeedback);
        linSharerewarded= findViewById(R.id.linSharerewarded);
        linFstats = findViewById(R.id.linFstats);
        linClashMate = findViewById(R.id.linClashMate);
        linTournamentFinder = findViewById(R.id.linTournamentFinder);
        linDeckFinder = findViewById(R.id.linDeckFinder);
        linRateUs = findViewById(R.id.linRateUs);

        iconFacebook = findViewById(R.id.iconFacebook);
        iconTwitter = findViewById(R.id.iconTwitter);
        iconInstagram = findViewById(R.id.iconInstagram);
        linContentGames = findViewById(R.id.linContentGames);
        linContentApps = findViewById(R.id.linContentApps);
        linTipcalculator = findViewById(R.id.linTipcalculator);
        linXpressVote = findViewById(R.id.linXpressVote);
        linQuickConverter = findViewById(R.id.linQuickConverter);
        linTaxCalculator = findViewById(R.id.linTaxCalculator);
        linCurrency = findViewById(R.id.linCurrency);
        linLoanCalculator = findViewById(R.id.linLoanCalculator);

        //// Games
        lin52Challenge = findViewById(R.id.lin52Challenge);
        linBrawlmate = findViewById(R.id.linBrawlmate);
        linApexStats = findViewById(R.id.linApexStats);
        linPugb = findViewById(R.id.linPugb);
        linFreeFire = findViewById(R.id.linFreeFire);
        linTFT = findViewById(R.id.linTFT);
        linLatestGames = findViewById(R.id.linLatestGames);
    }


    /**
     * Matches the tapped view against the cached entries by id, and the first match in the chain
     * decides the action; a view that matches none only loads the preferences. The context
     * parameter, not the field, is used for resources and for starting activities and dialogs.
     */
    public void clickFromMenu(View view, Context context) {

        // Loaded on every click rather than in the constructor, and kept in a field so that
        // shareAndGetRewarded can use it afterwards.
        sharedPrefs = context.getSharedPreferences(
                context.getResources().getString(R.string.preferences_name), Context.MODE_PRIVATE);

        String flavorName = "google";

        if (flavorName.toLowerCase().equals("samsung")) {
            linRemoveAds.setVisibility(GONE);
        }

        // The editor is stored for shareAndGetRewarded; nothing is written to it in this method.
        editor = sharedPrefs.edit();

        // Comparing ids rather than view references means any view carrying one of these ids
        // triggers that entry.
        if (view.getId() == linPrivacyPolicy.getId()) {
            /////// go to link for PrivacyPolicy
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.privacy_policy_url), "");
        } else if (view.getId() == linFeedback.getId()) {
            //// show feedback dialog
            Popup.Feedback(context, SingletonInAppBilling.Instance().getCoordinatorLayout());
        } else if (view.getId() == linRateUs.getId()) {
            //// rate us
            Popup.RatePopup(context);
        } else if(view.getId() == linSharerewarded.getId()){
            // activity comes from setActivity and is null if that was never called.
            Popup.ShareAndReward(context,activity);
        } else if (view.getId() == linFstats.getId()) {
            // goToLinks prepends the second argument to the first, so the resources for these
            // store entries hold only a package id: the store prefix plus a value such as
            // com.example.app gives the full details URL. The privacy policy and social entries
            // pass an empty prefix, so their resources must hold complete URLs.
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.linkFstats), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linClashMate.getId()) {
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_ClashMate), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linTournamentFinder.getId()) {
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_TournamentFinder), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linDeckFinder.getId()) {
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_DeckFinder), "https://play.google.com/store/apps/details?id=");

        } else if (view.getId() == iconFacebook.getId()) {
            /////// go to link for Facebook
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.follow_us_facebook), "");
        } else if (view.getId() == iconInstagram.getId()) {
            /////// go to link for Instagram
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.follow_us_instagram), "");
        } else if (view.getId() == iconTwitter.getId()) {
            /////// go to link for Twitter
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.follow_us_twitter), "");
        } else if (view.getId() == linTipcalculator.getId()) {
            /////// go to link tipcalculator
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_tipCalculator), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linXpressVote.getId()) {
            /////// go to link xpressVote
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_xpressVote), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linQuickConverter.getId()) {
            /////// go to link Quick Converter
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_quickConverter), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linTaxCalculator.getId()) {
            /////// go to link Tax Calculator
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_TaxCalculator), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linCurrency.getId()) {
            /////// go to link Currency
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_currency), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linLoanCalculator.getId()) {
            /////// go to link Loan Calculator
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_LoanCalulator), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == lin52Challenge.getId()) {
            /////// go to link 52Challenge
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_52Challenge), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linBrawlmate.getId()) {
            /////// go to link Brawlmate
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_Brawlmate), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linApexStats.getId()) {
            /////// go to link ApexStats
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_Apex), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linPugb.getId()) {
            /////// go to link Pugb
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_Pugb), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linFreeFire.getId()) {
            /////// go to link FreeFire
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_FreeFire), "https://play.google.com/store/apps/details?id=");
        } else if (view.getId() == linTFT.getId()) {
            /////// go to link TFT
            ModuleMenuUtilities.goToLinks(context, context.getResources().getString(R.string.link_TFT), "https://play.google.com/store/apps/details?id=");
        }else if(view.getId() == linLatestGames.getId()){
            /////// go to link LatestGames
            ModuleMenuUtilities.goToLinks(context,context.getResources().getString(R.string.link_LatestGames), "https://play.google.com/store/apps/details?id=");
        }
    } //// end clickFromMenu

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Grants the share reward at most once: the reward key's presence, not its stored value, is
     * checked, so once the key is written every later call does nothing. It relies on sharedPrefs
     * and editor from an earlier clickFromMenu call; without one it throws a NullPointerException.
     */
    public void shareAndGetRewarded(){
        if(!sharedPrefs.contains(context.getResources().getString(R.string.shareAndRewarded))){
            ////// Show message to the user
            DialogsHelper.showSnackBar(
                    SingletonInAppBilling.Instance().getCoordinatorLayout(),
                    context.getResources().getString(R.string.share_success),
                    getResources().getColor(R.color.black_text)
            );

            // commit saves to disk before returning, unlike apply, so the reward flag is stored
            // even if the process ends right after.
            editor.putBoolean(context.getResources().getString(R.string.shareAndRewarded), true);
            editor.commit();
        }
    }

}
