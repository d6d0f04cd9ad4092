/*
 * Shows three donation packages and starts an in-app purchase for whichever one the user taps,
 * using the IabHelper that MainActivity owns. Each package's price and whether it has been bought
 * are read from SingletonInAppBilling's shared state. setPrices turns that state into the three
 * labels, and onViewClicked launches a purchase flow for a package not yet bought. On success,
 * purchaseFinishedListener marks the package as bought, refreshes the labels and writes ciphered
 * values to the shared preferences. onCreateView must run before any tap, because it fetches the
 * helper and builds the listener, and the host activity must be a MainActivity.
 */
package com.dallevio.apps.utilities.latestbooks.fragments;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallevio.apps.utilities.latestbooks.MainActivity;
import com.dallevio.apps.utilities.latestbooks.R;
import com.dallevio.mainmenu.ModuleMenuUtilities;
import com.dallevio.mainmenu.Popup;
import com.dallevio.mainmenu.helpers.IabHelper;
import com.dallevio.mainmenu.helpers.IabResult;
import com.dallevio.mainmenu.helpers.Purchase;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;
import com.dallevio.mainmenu.utilities.CipherAES;

public class DonateFragment extends Fragment {
    @BindView(R.id.txtPremium)
    TextView txtPremium;
    @BindView(R.id.txtPremium2)
    TextView txtPremium2;
    @BindView(R.id.txtPremium3)
    TextView txtPremium3;
    private String priceBought = "";
    private Animator.AnimatorListener anim;


    /**
     * Set only when the host activity implements OnFragmentInteractionListener and cleared in
     * onDetach, so onButtonPressed does nothing while detached or hosted elsewhere.
     */
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener;
    private IabHelper mHelper;


    public DonateFragment() {
        // Required empty public constructor
    }

    public static DonateFragment newInstance(String param1, String param2) {
        DonateFragment fragment = new DonateFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_donate, container, false);
        ModuleMenuUtilities.ChangeLanguage(getActivity());
        // The Unbinder is kept so onDestroyView can release the bound views and click listeners.
        unbinder = ButterKnife.bind(this, view);
        // The cast throws ClassCastException under any other host activity; the helper it returns
        // may still be null, which onViewClicked checks before every use.
        mHelper = ((MainActivity) getActivity()).getmHelper();
        // Created anew on each view creation and captures this fragment, so the getString calls
        // inside it need the fragment to still be attached when the purchase result arrives.
        purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                if (!result.isFailure()) {
                    // Called for its side effect; the returned instance is discarded.
                    SingletonInAppBilling.Instance();
                    // Set premium count as value 8 for showing interstitial.
                    SingletonInAppBilling.setCountForInterstitial(8);
                    // The three SKU checks are independent ifs. A SKU matching none of them sets
                    // no ownership flag, yet the interstitial count is still set and the order id
                    // still stored.
                    if (purchase.getSku().compareTo(SingletonInAppBilling
                            .getSkuPackagePro1()) == 0) {
                        SingletonInAppBilling.setHaveDonationPRO1(true);
                        priceBought = SingletonInAppBilling.getFinalPricepackage_PRO1();
                    }
                    if (purchase.getSku().compareTo(SingletonInAppBilling
                            .getSkuPackagePro2()) == 0) {
                        SingletonInAppBilling.setHaveDonationPRO2(true);
                        priceBought = SingletonInAppBilling.getFinalPricepackage_PRO2();
                    }
                    if (purchase.getSku().compareTo(SingletonInAppBilling
                            .getSkuPackagePro3()) == 0) {
                        SingletonInAppBilling.setHaveDonationPRO3(true);
                        priceBought = SingletonInAppBilling.getFinalPricepackage_PRO3();
                    }
                    // Replace the price of the bought package with the thanks label.
                    setPrices();
                    // All three values go through CipherAES before storage. If cipher throws on
                    // any of them, the catch is reached before commit, so none of the edits is
                    // saved.
                    SharedPreferences.Editor editor = SingletonInAppBilling
                            .getSharedPreferences().edit();
                    try {
                        editor.putString(getString(R.string.purchaseOrder),
                                CipherAES.cipher(purchase.getOrderId()));
                        editor.putString(getString(R.string.shareAndRewarded),
                                CipherAES.cipher(purchase.getOrderId()));
                        editor.putString(getString(R.string.preferences_stickers),
                                CipherAES.cipher("onRewardedVideoCompleted"));
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the popup shows the billing message and the method returns with
                    // ownership flags, labels and preferences unchanged.
                    Popup.purchaseFinish(getActivity(), !result.isFailure(),
                            result.getMessage());
                    return;
                }
            }
        };
        setPrices();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three TextView fields, which is why setPrices checks each one for
        // null before touching it.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @OnClick({R.id.linPremium, R.id.linPremium2, R.id.linPremium3})
    public void onViewClicked(View view) {
        // Clears the helper's in-progress flag before every tap, so an earlier flow that never
        // finished does not make launchPurchaseFlow throw IabAsyncInProgressException.
        if (mHelper != null) {
            mHelper.flagEndAsync();
        }
        switch (view.getId()) {
            case R.id.linPremium:

                if (mHelper == null) break;
                // Nothing happens on a tap when the package is already bought or the helper's
                // setup is not done. Otherwise the flow gets MainActivity's finish-purchase value,
                // the shared listener and the app name, and its result comes back through
                // purchaseFinishedListener.
                if (!SingletonInAppBilling.isHaveDonationPRO1() && ((mHelper != null) && mHelper.isSetupDone())) {
                    try {

                        mHelper.launchPurchaseFlow(getActivity(), SingletonInAppBilling.getSkuPackagePro1(),
                                MainActivity.getFinishPurchase(), purchaseFinishedListener,
                                getString(R.string.app_name));
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.linPremium2:

                if (mHelper == null) break;
                // Same gate as the first package, checking the second package's ownership flag and
                // SKU.
                if (!SingletonInAppBilling.isHaveDonationPRO2() && ((mHelper != null) && mHelper.isSetupDone())) {
                    try {

                        mHelper.launchPurchaseFlow(getActivity(), SingletonInAppBilling.getSkuPackagePro2(),
                                MainActivity.getFinishPurchase(), purchaseFinishedListener,
                                getString(R.string.app_name));
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.linPremium3:

                if (mHelper == null) break;
                // Same gate again, for the third package.
                if (!SingletonInAppBilling.isHaveDonationPRO3() && ((mHelper != null) && mHelper.isSetupDone())) {
                    try {

                        mHelper.launchPurchaseFlow(getActivity(), SingletonInAppBilling.getSkuPackagePro3(),
                                MainActivity.getFinishPurchase(), purchaseFinishedListener, getString(R.string.app_name));
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Runs from onCreateView and after each successful purchase. For example, with only the second
     * package bought, txtPremium and txtPremium3 show their final prices while txtPremium2 shows
     * DONATE_TANKS_LABEL and is made non-clickable. Views that are not bound are skipped.
     */
    public void setPrices() {

        // Show each package's price, or the thanks label once it has been bought.
        if (txtPremium != null) {
            if (!SingletonInAppBilling.isHaveDonationPRO1()) {
                txtPremium.setText(SingletonInAppBilling
                        .getFinalPricepackage_PRO1());
            } else {
                txtPremium.setClickable(false);
                txtPremium.setText(getActivity().getString(
                        R.string.DONATE_TANKS_LABEL));

            }
        }
        if (txtPremium2 != null) {
            if (!SingletonInAppBilling.isHaveDonationPRO2()) {
                txtPremium2.setText(SingletonInAppBilling
                        .getFinalPricepackage_PRO2());
            } else {
                txtPremium2.setClickable(false);
                txtPremium2.setText(getActivity().getString(
                        R.string.DONATE_TANKS_LABEL));

            }
        }
        if (txtPremium3 != null) {
            if (!SingletonInAppBilling.isHaveDonationPRO3()) {
                txtPremium3.setText(SingletonInAppBilling
                        .getFinalPricepackage_PRO3());
            } else {
                txtPremium3.setClickable(false);
                txtPremium3.setText(getActivity().getString(
                        R.string.DONATE_TANKS_LABEL));
            }
        }
    }

    /**
     * Host activities implement this to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
