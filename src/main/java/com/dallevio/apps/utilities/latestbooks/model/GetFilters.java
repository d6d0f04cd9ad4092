/*
 * Loads the entries under a filter path, such as platforms, into FilterModel objects, sorts them
 * with FilterModel.ItemByNumGame and hands the list to a FinishGetPlatforms callback. A
 * single-value listener does the read and a 20-second timer reports failure with an empty list if
 * no answer has come; a shared one-element flag tells the timer whether the listener has already
 * run.
 */
package com.dallevio.apps.utilities.latestbooks.model;

import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.dallevio.apps.utilities.latestbooks.interfaces.FinishGetPlatforms;
import com.dallevio.apps.utilities.latestbooks.utilities.Utilities;
import com.dallevio.mainmenu.helpers.FirebaseHelper;
import com.dallevio.mainmenu.helpers.SingletonInAppBilling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFilters {


    /**
     * A null or empty filterKey returns at once and the callback is never called, so callers get
     * no result at all in that case.
     */
    public static void GetPlatforms(
            String filterKey,
            FinishGetPlatforms finishGetPlatforms
    ) {

        if (filterKey != null && filterKey.compareTo("") != 0) {


            // The key itself is the database path, after replaceCharactersForFirebase has adjusted
            // it.
            filterKey = Utilities.replaceCharactersForFirebase(filterKey);


            final FirebaseHelper mFirebaseHelper = SingletonInAppBilling.Instance().getFirebaseHelper();

            final FinishGetPlatforms finish = finishGetPlatforms;
            final String PATH = filterKey;


            final boolean[] loaded = {false};

            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    List<FilterModel> filters = new ArrayList<>();


                    loaded[0] = true;
                    if (dataSnapshot.getValue() != null) {
                        if (dataSnapshot.getValue() != null) {
                            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                                FilterModel filter = new FilterModel();

                                if (snapshot != null) {
                                    // Each child is read as a map of fields, so every child under
                                    // the path is expected to be an object and not a single value.
                                    Map<String, Object> filterData = (Map<String, Object>) snapshot.getValue();
                                    JSONObject filterJson = new JSONObject(filterData);

                                    try {
                                        // Missing "name" or "numbooks" fields leave the
                                        // FilterModel defaults; numbooks is parsed through its
                                        // string form into an Integer.
                                        if (filterJson.has("name"))
                                            filter.setName(String.valueOf(filterJson.get("name")));
                                        if (filterJson.has("numbooks"))
                                            filter.setNumbooks(Integer.valueOf(String.valueOf(filterJson.get("numbooks"))));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The key passed on has every "g" removed.
                                    filter.setKeyFirebase(snapshot.getKey().replace("g", ""));
                                    filters.add(filter);
                                }


                            }
                            Collections.sort(filters, FilterModel.ItemByNumGame);
                        }
                        finish.getPlatforms(true, filters);


                    } else
                        finish.getPlatforms(true, new ArrayList<FilterModel>());


                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    loaded[0] = true;
                    finish.getPlatforms(false, new ArrayList<FilterModel>());

                }
            };


            Query query = mFirebaseHelper.getDataReference(PATH)
                    .getRef();
            query.keepSynced(true);
            query.addListenerForSingleValueEvent(valueEventListener);
            // report a failure if Firebase has not answered within 20 seconds
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                public void run() {
                    t.cancel();
                    AppLovinSdkUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!loaded[0])
                                finish.getPlatforms(false, new ArrayList<FilterModel>());
                        }
                    });
                }
            }, 20000);

        }
    }

}
