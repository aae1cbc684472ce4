/*
 * Shows a list of duas read through DatabaseHelper; each row shows the text, a favorite star and a
 * length icon. On create it copies database.db from assets to the app's database path if no file
 * is there, then loads four parallel lists (ids, texts, favorite icons, length icons) and combines
 * them by index into ListItem objects for ListAdaper. Tapping a star toggles the favorite in the
 * database and in the row. Tapping the text opens DuaPage and shows an interstitial if one is
 * loaded. layout(), ids(), duas(), favorites(), lengths() and category() are overridable hooks
 * that pick the screen layout, the rows and the category sent to DuaPage.
 */
package com.briribex.duarizk;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lists the short duas (length 1). Tapping a row opens DuaPage with category "short".
 */
public class ShortDuaList extends AppCompatActivity {

    /**
     * Built with this activity as context when the object is constructed. It is used in onCreate
     * and in the row click handlers.
     */
    DatabaseHelper db = new DatabaseHelper(this);
    ArrayList<ListItem> listShortDua;   //local array list
    ListView listView;


    //for interstitial ad
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from layout() so a subclass can swap it. Any layout given must still
        // contain adView and listview_item_global.
        setContentView(layout());



        //for toolbar add
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);



        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // After each interstitial is closed a new one is loaded, so a later tap can show one
        // again.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // First load, so an ad may be ready by the first tap.
        requestNewInterstitial();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
        //Banner Ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad for the adView in the layout.
        mAdView.loadAd(adRequest);



        //first open database from assets
        Context context = getApplicationContext();
        // The copy is made only when no file is present, so later launches keep the existing file,
        // including favorite changes.
        File database = context.getDatabasePath("database.db");
        if (!database.exists()) {
            // Opening and closing a readable database first lets the helper create the databases
            // directory and file. copyDatabase then overwrites that file with the asset.
            db.getReadableDatabase().close();
            if (!copyDatabase(this)) {
                // On a failed copy onCreate stops here: no adapter is set and the list stays
                // empty, while the ads above are already requested.
                return;
            }
        }



        //load database in each geardata for add to each array list
        ArrayList<Integer> listids = ids();
        // The lists are queried separately and joined by index, so they must have equal length and
        // the same row order. A shorter list throws IndexOutOfBoundsException in the loop below.
        ArrayList<String> listDuas = duas();
        ArrayList<Integer> listfavorite = favorites();
        ArrayList<Integer> listlength= lengths();


        //for showing on screen
        ListView listView = findViewById(R.id.listview_item_global);
        //create object from class
        listShortDua = new ArrayList<>();



        //now create all virtual array list to one big virtual word list
        for (int i = 0; i < listids.size(); i++) {
            // The adapter passes favorite and length to setImageResource, so they hold drawable
            // resource ids.
            listShortDua.add(new ListItem(listids.get(i), listDuas.get(i), listfavorite.get(i),listlength.get(i)));
        }


        //add virtual matrix to view on screen
        ListAdaper listAdaper = new ListAdaper(listShortDua);

        // Binds to the local ListView found above.
        listView.setAdapter(listAdaper);
    }



    //the layout, the rows and the DuaPage category of this list; the other lists override them
    int layout() {
        return R.layout.activity_short_dua_list;
    }

    ArrayList<Integer> ids() {
        // All four queries pass the same argument 1, so they return the same rows and the lists
        // line up.
        return db.get_All_ids_long(1);
    }

    ArrayList<String> duas() {
        return db.get_All_duas_long(1);
    }

    ArrayList<Integer> favorites() {
        return db.get_All_favorite_long(1);
    }

    ArrayList<Integer> lengths() {
        return db.get_All_length_long(1);
    }

    String category() {
        // Sent to DuaPage as the "category" extra.
        return "short";
    }



    //for interstitial ad
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")  // An example device ID.
                .build();

        // Called from onCreate and from onAdClosed, so one new load follows each closed ad.
        mInterstitialAd.loadAd(adRequest);
    }



    /**
     * Returns true only when the whole asset has been written. Any exception, such as a missing
     * asset, returns false.
     */
    private boolean copyDatabase(Context context) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open("database.db");
            String outFileName = context.getDatabasePath("database.db").getPath();

            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream. Each pass writes up to 1024 bytes, so a 2500-byte
            // file takes passes of 1024, 1024 and 452.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }




    //for change activity easy
    public void goFavoriteList(View view) {
        // Each navigation method starts its target screen and finishes this one, so switching
        // lists does not stack them.
        Intent intent = new Intent(getApplicationContext(), FavoriteList.class);
        startActivity(intent);
        finish();
    }

    public void goLongList(View view) {
        Intent intent = new Intent(getApplicationContext(), LongDuaList.class);
        startActivity(intent);
        finish();
    }

    public void goShortList(View view) {
        // Starts a new instance of this same list, which reloads the rows from the database.
        Intent intent = new Intent(getApplicationContext(), ShortDuaList.class);
        startActivity(intent);
        finish();
    }

    public void goGlobalList(View view) {
        Intent intent = new Intent(getApplicationContext(), GlobalList.class);
        startActivity(intent);
        finish();
    }



    //for toolbar add
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the shared mainmenu for the toolbar.
        getMenuInflater().inflate(R.menu.mainmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            //back pres event for toolbar like activity
            case android.R.id.home:
                // The up arrow closes this list.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }



    //add to interface with virtual matrix database
    //arraylist implementation
//for connecting virtual database to screen
    //for adding array list dynamicly to array list adapter
    class ListAdaper extends BaseAdapter {
        /**
         * Replaced in the constructor by the activity's list, so star changes made here also
         * change listShortDua.
         */
        ArrayList<ListItem> listItem = new ArrayList<>(); //global
        //after that adding to listItem
        ListAdaper(ArrayList<ListItem> listItem) {
            this.listItem = listItem; //local
        }

        @Override
        public int getCount() {
            return listItem.size();
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position.
            return i;
        }

        @Override
        public Object getItem(int i) {
            // Returns the dua's database id, not the ListItem.
            return listItem.get(i).id;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on each call and the passed-in view is not reused, so every
            // listener below belongs to this row alone.
            view = getLayoutInflater().inflate(R.layout.row_global_list, null);
            final TextView textView_row_global_list_dua = view.findViewById(R.id.textview_row_global_list_dua);
            final ImageView imageView_row_global_list_favorite = view.findViewById(R.id.imageView_row_global_list_favorite);
            final ImageView imageView_row_global_list_length= view.findViewById(R.id.imageView_row_global_list_length);


            textView_row_global_list_dua.setText(listItem.get(i).dua);
            imageView_row_global_list_favorite.setImageResource(listItem.get(i).favorite);
            imageView_row_global_list_length.setImageResource(listItem.get(i).length);

            final int position = i;
            imageView_row_global_list_favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The state is read from the database rather than from the row. A result of 0
                    // fills the star and adds the favorite, 1 empties it and removes the favorite,
                    // and any other value changes nothing.
                    int checked_favoriteIs = db.check_favorite(listItem.get(position).id);

                    if (checked_favoriteIs == 0) {
                        imageView_row_global_list_favorite.setImageResource(R.drawable.ic_star_white_24dp);
                        // The ListItem is updated too because getView rebuilds rows from listItem,
                        // so the star keeps its state when the row is redrawn.
                        listItem.get(position).favorite = R.drawable.ic_star_white_24dp;
                        db.add_favorite(listItem.get(position).id);
                    }
                    if (checked_favoriteIs == 1) {
                        imageView_row_global_list_favorite.setImageResource(R.drawable.ic_star_white_24dp_none);
                        listItem.get(position).favorite = R.drawable.ic_star_white_24dp_none;
                        db.remove_favorite(listItem.get(position).id);
                    }
                }
            });



            textView_row_global_list_dua.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getApplicationContext(), DuaPage.class);
                    // Sends the id, the category, the index in this list and a text size of 0.
                    intent.putExtra("duaID", listItem.get(position).id);
                    intent.putExtra("category", category());
                    intent.putExtra("position", position);
                    intent.putExtra("txtsize", 0);
                    startActivity(intent);



                    //for interstitial ad
                    if (mInterstitialAd.isLoaded()) {
                        // DuaPage is started first. The interstitial is shown only if one has
                        // finished loading; otherwise the tap just opens the page.
                        mInterstitialAd.show();
                    }
                }
            });
            return view;
        }
    }
}
