/*
 * Main screen: six news categories shown as ViewPager pages and mirrored by a row of TabHost tabs,
 * plus a navigation drawer with search, programs, live TV, live radio and bookmarks. The six
 * category lists arrive ready-made in the starting intent under short keys, and each is handed to
 * its fragment as the argument "data". Pager and tabs follow each other by index. A swipe selects
 * the tab at the same position, and a tab change moves the pager, sets the heading text and
 * centres the tab in its scroll view. onCreate also starts push registration when Google Play
 * services are present.
 */
package com.talletra.kohenoor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.talletra.kohenoor.endpoints.RetrofitCaller;
import com.talletra.kohenoor.fragmentAdapter.myFragmentPagerAdapter;
import com.talletra.kohenoor.models.AllnewsModel;
import com.talletra.kohenoor.models.modelForProgramListIndrawer;
import com.talletra.kohenoor.myFragments.Business;
import com.talletra.kohenoor.myFragments.Entertainment;
import com.talletra.kohenoor.myFragments.Feature;
import com.talletra.kohenoor.myFragments.International;
import com.talletra.kohenoor.myFragments.National;
import com.talletra.kohenoor.myFragments.Sports;
import com.talletra.kohenoor.utils.ObjectSerializer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The activity is its own drawer, page-change and tab-change listener, so the callbacks below are
 * what tie the drawer, pager and tab row together.
 */
public class LoadingActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener,ViewPager.OnPageChangeListener,
        TabHost.OnTabChangeListener {
    EditText searchText;
    /**
     * There is one list per category, read from the intent in onCreate; a missing key gives null,
     * which is then passed on to the fragment as null.
     */
    ArrayList<AllnewsModel> nationalData,internationalData,sportsData, entertainmentData,businessData,featureData;
    /**
     * This field is filled by the programs request and passed straight on to ProgramsActivity.
     */
    ArrayList<modelForProgramListIndrawer> programData;
    ViewPager viewPager;
    Toolbar toolbar;
    List<Fragment> listFragment;
    TabHost tabhost;
    TextView heading;
    ImageButton search;
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nevig);
        toolbar =(Toolbar) findViewById(R.id.toolbar);
        NavigationView nav=(NavigationView)findViewById(R.id.nav_view);
        // The search controls sit in the drawer header, so they are looked up through the header
        // view rather than the activity layout.
        search = (ImageButton) nav.getHeaderView(0).findViewById(R.id.search_btn);
        searchText=(EditText)nav.getHeaderView(0).findViewById(R.id.et_search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // search for the entered text and show the results
                new RetrofitCaller().api2.
                        getSearchhResult(searchText.getText().
                                toString(), new Callback<ArrayList<AllnewsModel>>() {
                            @Override
                            public void success(ArrayList<AllnewsModel> allnewsModels, Response response) {
                                // Only a non-empty result opens the search activity with the list
                                // as "data"; an empty list shows one toast, and a request error
                                // shows another.
                                if (allnewsModels.size()>0) {
                                    Intent i = new Intent(LoadingActivity.this, search.class);
                                    i.putExtra("data", allnewsModels);
                                    startActivity(i);
                                }else {
                                    Toast.makeText(LoadingActivity.this, "No result", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                Toast.makeText(LoadingActivity.this, "No Result Found", Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
        // This receiver listens for the local registration broadcasts; it is registered in
        // onResume and removed in onPause, so it only hears them while the activity is in front.
        mRegistrationBroadcastReceiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals("RegistrationSuccess")){
                    //Getting the registration token from the intent
                    intent.getStringExtra("token");

                } else if(intent.getAction().equals("RegistrationError")){
                }
            }
        };
        // Registration starts only when Play services report SUCCESS. Otherwise the user gets a
        // toast, plus a system notification when the error is one the user can fix.
        int resultCode= GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        //Check whether the device has google play service installed or not?
        if(resultCode != ConnectionResult.SUCCESS){
            if(GooglePlayServicesUtil.isUserRecoverableError(resultCode)){
                Toast.makeText(getApplicationContext(), "Google Play Service is not install/enabled in this device!", Toast.LENGTH_LONG).show();
                GooglePlayServicesUtil.showErrorNotification(resultCode, getApplicationContext());
            } else {
                Toast.makeText(getApplicationContext(), "This device does not support for Google Play Service!", Toast.LENGTH_LONG).show();
            }
        } else {
            //starting intent to register device
            Intent intent = new Intent(this, GCMRegistrationIntentService.class);
            startService(intent);

        }
        heading = (TextView) findViewById(R.id.heading);
        // getExtras() must not be null here, since the activity expects to be started with the
        // category lists attached.
        internationalData = (ArrayList<AllnewsModel>) getIntent().getExtras().getSerializable("int");
        nationalData = (ArrayList<AllnewsModel>) getIntent().getExtras().getSerializable("nat");
        sportsData = (ArrayList<AllnewsModel>) getIntent().getExtras().getSerializable("spo");
        entertainmentData = (ArrayList<AllnewsModel>) getIntent().getExtras().getSerializable("ent");
        businessData = (ArrayList<AllnewsModel>) getIntent().getExtras().getSerializable("bus");
        featureData = (ArrayList<AllnewsModel>) getIntent().getExtras().getSerializable("fea");
        setSupportActionBar(toolbar);
        //initializing fragment and there adapters
        intializePager();
        // The tab row is built after the pager, so the tab listener, set at the end of
        // initalizeTabHost, always finds viewPager set.
        initalizeTabHost();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's home icon; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * Builds six tabs from the fixed names. Each name's index must match the pager page and the
     * setToolBarText case of the same index, since tabs and pages are paired by position only.
     */
    private void initalizeTabHost() {
        tabhost= (TabHost) findViewById(R.id.tabHost);
        tabhost.setup();
        String[] tabNames = new String[]{"\u0642\u0648\u0645\u06cc",
                "\u0628\u06cc\u0646 \u0627\u0644\u0627\u0642\u0648\u0627\u0645\u06cc", "\u0634\u0648\u0628\u0632",
                "\u06a9\u06be\u06cc\u0644", "\u06a9\u0627\u0631\u0648\u0628\u0627\u0631",
                "\u0646\u0645\u0627\u06cc\u0627\u06ba"};
        // set the name of each tab.
        for(int i = 0; i <tabNames.length ; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(tabNames[i]);
            tabSpec.setIndicator(tabNames[i]);
            // Tabs carry no content of their own: each gets an empty view from tabData, and the
            // visible content is the ViewPager page.
            tabSpec.setContent(new tabData(getApplicationContext()));
            tabhost.addTab(tabSpec);
            // The label of the tab just added is found by index i, which works because tabs are
            // added in order.
            TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(20);
        }
        // The listener is set after all tabs are added, so building the row does not fire
        // onTabChanged.
        tabhost.setOnTabChangedListener(this); //Assign onTabChangeListener to the tabhost

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swipes reach the tab row here; the resulting tab change calls onTabChanged, which points the
     * pager at the page it is already on.
     */
    @Override
    public void onPageSelected(int position) {
        //setting the tab position when a page is selected via the pager
        tabhost.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    //TabHost.OnTabChangeListener interface for paging the viewpager
    @Override
    public void onTabChanged(String tabId) {
        // The index, not the tab id string, drives the heading and the pager, so tab order must
        // stay in step with the order of listFragment.
        int SelectedTab = tabhost.getCurrentTab();
        setToolBarText(SelectedTab);
        viewPager.setCurrentItem(SelectedTab);
        HorizontalScrollView scrolView = (HorizontalScrollView) findViewById(R.id.hrzntl);
        View cView = tabhost.getCurrentTabView();
        // Centres the selected tab in the scroll view. For example, a tab at left 600 with width
        // 200 in a view 1000 wide gives 600 - (1000 - 200) / 2 = 200, which leaves the tab
        // spanning 400 to 600 on screen.
        int scrollPos = cView.getLeft() - (scrolView.getWidth() - cView.getWidth()) / 2;
        scrolView.smoothScrollTo(scrollPos, 0);
    }

    /**
     * Supplies empty placeholder content for each tab; the context it receives is the application
     * context.
     */
    public class tabData implements TabHost.TabContentFactory {
        public Context context;
        public tabData(Context context) {
            this.context=context;

        }
        @Override
        public View createTabContent(String tag) {
            View v = new View(context);
            v.setMinimumHeight(0);
            v.setMinimumWidth(0);
            return v;
        }
    }


    /**
     * Created in onCreate, so it is already set when onResume first registers it.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        //Registering BroadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationSuccess"));
        // The same receiver is registered once for each action; the single unregister call in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("RegistrationError"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }
    /**
     * Maps a tab or page index to the heading text in the same order as listFragment; any index
     * outside 0 to 5 leaves the heading unchanged.
     */
    public void setToolBarText(int id){
        switch (id) {

            case 0 :
                heading.setText("National");
                break;
            case 1 :
                heading.setText("International");
                break;
            case 2 :
                heading.setText("Entertainment");
                break;
            case 3 :
                heading.setText("Sports");
                break;
            case 4 :
                heading.setText("Business");
                break;
            case 5 :
                heading.setText("Feature");
                break;
        }

    }
    /**
     * Builds the six category fragments, each with its list under the argument key "data", and
     * hands them to the pager. The order is National, International, Entertainment, Sports,
     * Business, Feature, and it fixes the page indexes 0 to 5 used by the tabs and setToolBarText.
     */
    public void intializePager(){
        viewPager =(ViewPager)findViewById(R.id.viewpager);
        Bundle intbundle=new Bundle();
        intbundle.putSerializable("data",internationalData);
        Bundle natbundle=new Bundle();
        natbundle.putSerializable("data",nationalData);
        Bundle spobundle=new Bundle();
        spobundle.putSerializable("data",sportsData);
        Bundle entbundle=new Bundle();
        entbundle.putSerializable("data",entertainmentData);
        Bundle busbundle=new Bundle();
        busbundle.putSerializable("data",businessData);
        Bundle feabundle=new Bundle();
        feabundle.putSerializable("data",featureData);
        listFragment =new ArrayList<>();
        National n=new National();
        n.setArguments(natbundle);
        International in=new International();
        in.setArguments(intbundle);
        Entertainment ent=new Entertainment();
        ent.setArguments(entbundle);
        Sports sp=new Sports();
        sp.setArguments(spobundle);
        Business bus=new Business();
        bus.setArguments(busbundle);
        Feature fea=new Feature();
        fea.setArguments(feabundle) ;
        listFragment.add(n);
        listFragment.add(in);
        listFragment.add(ent);
        listFragment.add(sp);
        listFragment.add(bus);
        listFragment.add(fea);
        myFragmentPagerAdapter adapter=new myFragmentPagerAdapter(getSupportFragmentManager(),listFragment);
        viewPager.setAdapter(adapter);
        // Registering for page changes is how swipes reach onPageSelected and update the tab row.
        viewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only when the drawer is closed is back handled as
        // usual.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nevig, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item restarts from SplashActivity and finishes this screen, so back
            // will not return here.
            Intent i = new Intent(LoadingActivity.this, SplashActivity.class);
            startActivity(i);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Items are unchecked so the drawer keeps no selection highlight after the action.
        item.setCheckable(false);
        item.setChecked(false);
        if (id == R.id.nav_camera) {
            // The program list is fetched on each tap, and ProgramsActivity opens only after a
            // successful response, with the list as extra "data".
            new RetrofitCaller().api.
                    getProgramListFordrawer(new Callback<ArrayList<modelForProgramListIndrawer>>() {
                        @Override
                        public void success(ArrayList<modelForProgramListIndrawer> allnewsModels, Response response) {
                            programData = allnewsModels;
                            Intent i = new Intent(LoadingActivity.this, ProgramsActivity.class);
                            Bundle data = new Bundle();
                            data.putSerializable("data", programData);
                            i.putExtras(data);
                            startActivity(i);
                        }
                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(LoadingActivity.this, "Network Error", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else if (id == R.id.nav_gallery) {
            Intent i=new Intent(LoadingActivity.this,liveTvActivity.class);
            startActivity(i);

        } else if (id == R.id.nav_slideshow) {
            Intent i=new Intent(LoadingActivity.this,liveRadioActivity.class);
            startActivity(i);

        } else if (id == R.id.star) {
            // Bookmarks are read from the same preferences entry that the detail screen writes;
            // when there is no entry, nothing opens.
            if (!getSharedPreferences("bookmarks", MODE_PRIVATE).contains("bookmark")){
                Toast.makeText(this, "No bookmarks available", Toast.LENGTH_SHORT).show();
            }else{
                String serializedBookmarks = getSharedPreferences("bookmarks",MODE_PRIVATE).getString("bookmark",null);
                try {
                    // The whole saved map is passed to the bookmarks activity; a deserialize
                    // failure only prints the trace, and nothing opens.
                    HashMap<String ,AllnewsModel > savedBookmarks =(HashMap<String, AllnewsModel>) ObjectSerializer.deserialize(serializedBookmarks);

                   Intent i=new Intent(LoadingActivity.this,bookmarks.class);
                    i.putExtra("data",savedBookmarks);
                    startActivity(i);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }


        }
        // Each branch ends by closing the drawer, and returning true marks the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
