/*
 * Shows one dua and its reference, read by id through DatabaseHelper, and steps through the list
 * it was opened from. The launching extras give the dua id, a category (global, favorite, long or
 * short), the 0-based position in that category's id list and a text size. Back and Forward fetch
 * a fresh id list for the category, start a new DuaPage for the neighbouring position with the
 * current size, and finish this one. The share menu item sends the dua text followed by the share
 * title and a fixed address.
 */
package com.briribex.duarizk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class DuaPage extends AppCompatActivity {

    TextView duatext, reftext;
    Button btnGoBack,btnGoFarward;
    String dua_text, ref_text;
    /**
     * Built with this before onCreate; DatabaseHelper only stores the context until a query opens
     * the file.
     */
    DatabaseHelper db = new DatabaseHelper(this);
    int txtsize;
    /**
     * Stays 1 for an unrecognised category, so at position 0 both buttons are hidden.
     */
    int sizeOfArray=1;
    /**
     * The current text size, handed to the next page. It stays 20 unless a nonzero txtsize extra
     * arrives.
     */
    int currentTextSize=20;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_page);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        duatext = findViewById(R.id.duatext);
        reftext = findViewById(R.id.reftext);
        btnGoBack=findViewById(R.id.goback);
        btnGoFarward=findViewById(R.id.gofarward);
        // This pixel value is overwritten by the txtsize extra in the else branch.
        txtsize = (int) duatext.getTextSize();

        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        if (intent == null) {
            int duaID = intent.getIntExtra("duaID", 1);
            duatext.setText("لا يوجد أي دعاء بالرقم المطلوب");
            reftext.setText(ref_text);
            btnGoFarward.setVisibility(View.GONE);
            btnGoBack.setVisibility(View.GONE);
        } else {
            final int duaID = b.getInt("duaID");
            // A missing extra reads as 0, which keeps the layout size and leaves currentTextSize at
            // 20.
            txtsize = b.getInt("txtsize");
            if (txtsize != 0) {
                // setTextSize with one argument takes sp units, while getTextSize above returned
                // pixels.
                duatext.setTextSize(txtsize);
                currentTextSize=txtsize;
            }

            dua_text = db.get_full_dua(duaID);
            ref_text = db.get_full_ref(duaID);

            duatext.setText(dua_text);
            reftext.setText(ref_text);
            // The caller must send category: without it getString returns null and the equals
            // calls below throw.
            String category = b.getString("category");
            final int position = b.getInt("position");
            // Only the matching branch sets the count; long means length 0 and short means length
            // 1, as in idsOfCategory.
            if (category.equals("global")) {
                sizeOfArray = db.get_All_ids().size();
            }
            if (category.equals("favorite")) {
                sizeOfArray = db.get_All_ids_fav().size();
            }

            if (category.equals("long")) {
                sizeOfArray = db.get_All_ids_long(0).size();
            }

            if (category.equals("short")) {
                sizeOfArray = db.get_All_ids_long(1).size();
            }

            // For example, with 5 favorites, position 4 gives 4 + 1 == 5 and hides Forward;
            // position 0 hides Back.
            if (position + 1 == sizeOfArray) {
                btnGoFarward.setVisibility(View.GONE);
            }

            if (position == 0) {
                btnGoBack.setVisibility(View.GONE);
            }

            btnGoFarward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position + 1 != sizeOfArray) {
                        Intent intent = new Intent(getApplicationContext(), DuaPage.class);
                        // The id list is re-read at click time, so position + 1 indexes the list
                        // as it stands then.
                        int duaID = idsOfCategory(category).get(position + 1);

                        intent.putExtra("duaID", duaID);
                        intent.putExtra("category", category);
                        intent.putExtra("position", position + 1);
                        intent.putExtra("txtsize", currentTextSize);
                        startActivity(intent);
                        // Finishing means Back from the new page does not return to this one.
                        finish();
                    }
                }
            });

            btnGoBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position != 0) {
                        Intent intent = new Intent(getApplicationContext(), DuaPage.class);
                        int duaID = idsOfCategory(category).get(position-1);

                        intent.putExtra("duaID", duaID);
                        intent.putExtra("category", category);
                        intent.putExtra("position", position - 1);
                        intent.putExtra("txtsize", currentTextSize);

                        startActivity(intent);
                        finish();
                    }
                }
            });
        }

    }

    // ids of the list the current position refers to
    private ArrayList<Integer> idsOfCategory(String category) {
        // Any name other than favorite, long or short, including global, gets every id.
        if (category.equals("favorite")) {
            return db.get_All_ids_fav();
        }
        if (category.equals("long")) {
            return db.get_All_ids_long(0);
        }
        if (category.equals("short")) {
            return db.get_All_ids_long(1);
        }
        return db.get_All_ids();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.duapagemenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes the page; every other item falls to default, where only menu_share acts.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                Intent intent = getIntent();
                Bundle b = intent.getExtras();

                if (intent == null) {
                    int duaID = intent.getIntExtra("duaID", 1);
                } else {
                    // The shared text is the dua for the id this page was launched with.
                    final int duaID = b.getInt("duaID");
                    if (id == R.id.menu_share) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_dua_title));
                        String body = db.get_full_dua(duaID) + "\n\n" + getResources().getString(R.string.share_dua_title) + "\nhttps://play.google.com/store/apps/details?id=com.briribex.duarizk";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(shareIntent, "شارك التطبيق"));
                    }
                }
        }

        // Also reached after sharing and for unknown items, leaving them to the base class.
        return super.onOptionsItemSelected(item);
    }


    public void makeTextSmall(View v) {
        // Each tap changes the size by 2 sp with no lower bound. currentTextSize tracks the value
        // so it is passed to the next page.
        duatext.setTextSize(currentTextSize-2);
        currentTextSize-=2;

    }

    /**
     * Mirror of makeTextSmall with no upper bound; for example, 20 becomes 24 after two taps.
     */
    public void makeTextBig(View v) {
        duatext.setTextSize(currentTextSize+2);
        currentTextSize+=2;

    }
}
