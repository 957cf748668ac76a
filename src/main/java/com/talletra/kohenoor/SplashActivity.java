/*
 * Loads six category lists into shared fields, from the network or from the OfflineData
 * preferences, and passes them to LoadingActivity. With a connection, one thread per category
 * starts an asynchronous Retrofit request. Each success callback stores its list and then raises
 * its flag, and whichever callback raises the sixth flag calls getData. getData saves all six
 * lists under the same keys it uses in the Bundle, so a later offline launch or failed request can
 * read them back through offlineData. A delayed ripple animation runs meanwhile, and an App
 * Indexing view action is open from onStart to onStop.
 */
package com.talletra.kohenoor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.talletra.kohenoor.endpoints.RetrofitCaller;
import com.talletra.kohenoor.models.AllnewsModel;
import com.talletra.kohenoor.utils.ObjectSerializer;
import com.talletra.kohenoor.utils.network;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.skyfishjy.library.RippleBackground;

import java.io.IOException;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Splash screen that fetches six news categories in parallel when online, or reads the last stored
 * copy when offline or a request fails, then hands all six lists to LoadingActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Duration of wait *
     */
    private static final int ANIMATION_WAIT_TIME = 1000;
    /**
     * One flag per category, set only by that category's success callback; all six must be true
     * before this screen moves on with the fetched lists.
     */
    boolean checkint = false, checknat = false, checkspo = false, checkent = false, checkbus = false, checkfea = false;
    /**
     * Each category list is written either by its own success callback or, for all six at once, by
     * offlineData; getData and storeDataInSharedPrefrence read them as they stand.
     */
    ArrayList<AllnewsModel> internationalData;
    ArrayList<AllnewsModel> nationalData;
    ArrayList<AllnewsModel> sportsData;
    ArrayList<AllnewsModel> businessData;
    ArrayList<AllnewsModel> featureData;
    ArrayList<AllnewsModel> entertainmentData;
    RetrofitCaller caller;

    /**
     * True only once all six categories have arrived. A failed request leaves its flag false, so
     * for that launch this never returns true and the failure moves on with the stored copy.
     */
    public boolean checkToMove() {

        if (checkbus && checkent && checkfea && checkint && checknat && checkspo) {
            return true;
        }

        return false;
    }

    public void getData() {
        // Runs from whichever success callback raises the sixth flag, so every list is set by
        // then; the six Bundle keys are the same ones storeDataInSharedPrefrence writes and
        // offlineData reads, so both paths hand LoadingActivity the same extras.
        Intent move = new Intent(this, LoadingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("int", internationalData);
        bundle.putSerializable("nat", nationalData);
        bundle.putSerializable("spo", sportsData);
        bundle.putSerializable("ent", entertainmentData);
        bundle.putSerializable("bus", businessData);
        bundle.putSerializable("fea", featureData);
        move.putExtras(bundle);
        // Saves the fresh lists before leaving, so the next offline launch or failed request reads
        // this copy.
        storeDataInSharedPrefrence();
        startActivity(move);
        // finish takes the splash off the back stack and makes isFinishing return true, which the
        // failure callbacks check.
        finish();

    }

    public void storeDataInSharedPrefrence() {
        // Each list is stored as the String returned by ObjectSerializer.serialize, under the same
        // three-letter key it has in the Bundle.
        SharedPreferences preferences = getSharedPreferences("OfflineData", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        try {
            editor.putString("int", ObjectSerializer.serialize(internationalData));
            editor.putString("nat", ObjectSerializer.serialize(nationalData));
            editor.putString("spo", ObjectSerializer.serialize(sportsData));
            editor.putString("ent", ObjectSerializer.serialize(entertainmentData));
            editor.putString("bus", ObjectSerializer.serialize(businessData));
            editor.putString("fea", ObjectSerializer.serialize(featureData));
        } catch (IOException e) {
            // An IOException skips the remaining puts, but commit below still runs, so keys
            // written before the failing one are saved while later keys keep their previous
            // values.
            e.printStackTrace();
        }


        // commit writes synchronously, so the copy is on disk before getData starts the next
        // screen.
        editor.commit();
    }

    /**
     * When called from a failure callback this replaces all six fields, including lists that
     * already arrived; for example, five successful requests and one failed sports request still
     * hand over the stored copy of all six categories.
     */
    public void offlineData() {
        SharedPreferences preferences = getSharedPreferences("OfflineData", MODE_PRIVATE);

        try {
            // Each stored string is deserialized twice, once for the null test and once for the
            // value; a null result becomes an empty list, so that category reaches LoadingActivity
            // as an empty list rather than null.
            internationalData = ObjectSerializer.deserialize(preferences.getString("int", null)) != null ? (ArrayList) ObjectSerializer.deserialize(preferences.getString("int", null)) : new ArrayList<>();
            nationalData = ObjectSerializer.deserialize(preferences.getString("nat", null)) != null ? (ArrayList) ObjectSerializer.deserialize(preferences.getString("nat", null)) : new ArrayList<>();
            sportsData = ObjectSerializer.deserialize(preferences.getString("spo", null)) != null ? (ArrayList) ObjectSerializer.deserialize(preferences.getString("spo", null)) : new ArrayList<>();
            entertainmentData = ObjectSerializer.deserialize(preferences.getString("ent", null)) != null ? (ArrayList) ObjectSerializer.deserialize(preferences.getString("ent", null)) : new ArrayList<>();
            businessData = ObjectSerializer.deserialize(preferences.getString("bus", null)) != null ? (ArrayList) ObjectSerializer.deserialize(preferences.getString("bus", null)) : new ArrayList<>();
            featureData = ObjectSerializer.deserialize(preferences.getString("fea", null)) != null ? (ArrayList) ObjectSerializer.deserialize(preferences.getString("fea", null)) : new ArrayList<>();
            // The move is inside the try, so LoadingActivity starts only after all six reads
            // succeed.
            Intent move = new Intent(this, LoadingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("int", internationalData);
            bundle.putSerializable("nat", nationalData);
            bundle.putSerializable("spo", sportsData);
            bundle.putSerializable("ent", entertainmentData);
            bundle.putSerializable("bus", businessData);
            bundle.putSerializable("fea", featureData);
            move.putExtras(bundle);
            startActivity(move);
            finish();

        } catch (IOException e) {
            // If any read throws, no activity is started and this screen stays open.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


    }


    private Handler handler;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // initViews only schedules the ripple, so loading begins without waiting for the
        // animation.
        initViews();
        new RetrofitCaller();
        // The network check is made once, at creation; a connection lost later shows up as a
        // request failure, which falls back to the same stored copy.
        if (network.isNetworkAvailable(this)) {
            newsFeedRequests();
        } else {
            Toast.makeText(SplashActivity.this, "no network offline data available", Toast.LENGTH_SHORT).show();
            offlineData();
        }
        // onStart calls connect on this client, so it has to be built here in onCreate, whichever
        // path was taken above.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Each thread only creates its own RetrofitCaller and hands the request a callback, so the
     * threads end quickly and the replies arrive through the callbacks. Business comes from
     * getKarobarResponce and feature from getLatestResponce.
     */
    private void newsFeedRequests() {


        final Thread tInternational = new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitCaller caller = new RetrofitCaller();
                caller.api.getWorldResponce(new Callback<ArrayList<AllnewsModel>>() {
                    @Override
                    public void success(ArrayList<AllnewsModel> allnewsModels, Response response) {
                        // The list is stored before its flag is raised, so a callback that finds
                        // all six flags true also finds every list set.
                        internationalData = allnewsModels;
                        checkint = true;
                        if (checkToMove())
                            getData();
                    }

                    // The flag stays false, so the first failure moves on with the stored copy, as
                    // offline; offlineData finishes this screen, so later failures do not repeat it.
                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                            offlineData();
                    }
                });
            }
        });
        Thread tNational = new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitCaller caller = new RetrofitCaller();
                caller.api.getNationalResponce(new Callback<ArrayList<AllnewsModel>>() {
                    @Override
                    public void success(ArrayList<AllnewsModel> allnewsModels, Response response) {
                        nationalData = allnewsModels;
                        checknat = true;
                        if (checkToMove())
                            getData();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                            offlineData();
                    }
                });
            }
        });
        Thread tSports = new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitCaller caller = new RetrofitCaller();
                caller.api.getSportsResponce(new Callback<ArrayList<AllnewsModel>>() {
                    @Override
                    public void success(ArrayList<AllnewsModel> allnewsModels, Response response) {
                        sportsData = allnewsModels;
                        checkspo = true;
                        if (checkToMove())
                            getData();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                            offlineData();
                    }
                });
            }
        });
        Thread tBusiness = new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitCaller caller = new RetrofitCaller();
                caller.api.getKarobarResponce(new Callback<ArrayList<AllnewsModel>>() {
                    @Override
                    public void success(ArrayList<AllnewsModel> allnewsModels, Response response) {
                        businessData = allnewsModels;
                        checkbus = true;
                        if (checkToMove())
                            getData();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                            offlineData();
                    }
                });
            }
        });
        Thread tFeature = new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitCaller caller = new RetrofitCaller();
                caller.api.getLatestResponce(new Callback<ArrayList<AllnewsModel>>() {
                    @Override
                    public void success(ArrayList<AllnewsModel> allnewsModels, Response response) {
                        featureData = allnewsModels;
                        checkfea = true;
                        if (checkToMove())
                            getData();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                            offlineData();
                    }
                });
            }
        });
        Thread tEntertainment = new Thread(new Runnable() {
            @Override
            public void run() {
                RetrofitCaller caller = new RetrofitCaller();
                caller.api.getEntertainmentResponce(new Callback<ArrayList<AllnewsModel>>() {
                    @Override
                    public void success(ArrayList<AllnewsModel> allnewsModels, Response response) {
                        entertainmentData = allnewsModels;
                        checkent = true;
                        if (checkToMove())
                            getData();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!isFinishing())
                            offlineData();
                    }
                });
            }
        });

        handler = new Handler();
        handler.postDelayed(runnable, 2000);
        // The six requests start back to back and may reply in any order; whichever reply arrives
        // last makes checkToMove true.
        tInternational.start();
        tNational.start();
        tSports.start();
        tBusiness.start();
        tFeature.start();
        tEntertainment.start();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    // The self-posting runnable stops with this screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeCallbacks(runnable);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Rippple Animation area
     */

    /**
     * Field for saving bacground animation *
     */
    private RippleBackground rippleBackground;

    private void initViews() {

        // The ripple view comes from the layout set in onCreate before this method is called.
        rippleBackground = (RippleBackground) findViewById(R.id.content);

        // The ripple starts ANIMATION_WAIT_TIME (1000 ms) after the layout is set, on a Handler of
        // its own rather than the handler field, so the removal in onDestroy does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRipple();

            }
        }, ANIMATION_WAIT_TIME);
    }

    /**
     * Method to make an animation on ripple
     */
    public void startRipple() {
        rippleBackground.startRippleAnimation();
    }

    /**
     * Rippple Animation area ENDs HERE
     */
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // onStop builds an action with the same type, title and URIs, so the view that ends there
        // is the one started here.
        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Splash Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.talletra.kohenoor/http/host/path")
        );
        AppIndex.AppIndexApi.start(client, viewAction);
    }

    @Override
    public void onStop() {
        super.onStop();

        Action viewAction = Action.newAction(
                Action.TYPE_VIEW,
                "Splash Page",
                Uri.parse("http://host/path"),
                Uri.parse("android-app://com.talletra.kohenoor/http/host/path")
        );
        // The action is ended through the client before the client disconnects.
        AppIndex.AppIndexApi.end(client, viewAction);
        client.disconnect();
    }
}
