/*
 * Shows the team list. On first use in a process, it fills the shared BibleCatalog.socialLinks
 * with two hard-coded SocialLink entries, then displays them through a TeamAdapter on a
 * DynamicListView; the action-bar home arrow closes the screen.
 */
package org.lornerix.finnish.views;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import app.adapters.TeamAdapter;
import app.bible.support.BibleCatalog;
import app.model.SocialLink;

import java.util.ArrayList;

import org.lornerix.finnish.R;

/**
 * Shows the team entries kept in BibleCatalog.socialLinks.
 */
public class TeamListActivitiy extends AppCompatActivity {

    public DynamicListView teamListView;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team);

        teamListView = findViewById(R.id.dynamic_listview);
        teamListView.setBackgroundResource(R.drawable.tab_default_bg);

        // The list is built only while the shared field is null. Later openings in the same
        // process reuse it and do not add the entries twice, and anything that has already set the
        // field keeps its own data here.
        if(BibleCatalog.socialLinks == null) {
            BibleCatalog.socialLinks = new ArrayList<>();
            // Post-increment passes 0 as the first argument of the first entry and 1 for the
            // second, in the order they are added.
            int index = 0;
            BibleCatalog.socialLinks.add(new SocialLink(index++, "Alex Rivers", "Founder, ExampleSoft", "Beloved in Christ,\n\nGreetings in the name of our Lord and Savior Jesus Christ. I am extremely happy to meet you through this app. I am one of the many who long to do something for the Lord. That’s how I came up with the idea of developing this multi-purpose Bible application. The app development work took days and nights for several months. We are planning to improve this app further and roll out the updates on a regular basis.\n\nWe continue to do this software ministry in the midst of so many troubles and interventions, without expecting anything in return. By displaying ads at the bottom of the app, we meet the financial needs of the app. We have carefully designed ads so that they are not intrusive. If there is any problem, please contact us. Our aim is to become an ad-free app and we are continuing our journey towards that.\n\nIf you or your church needs software need or technical support (Mobile apps, Web apps, Desktop applications, and Website designs), you can feel free to contact us. Please continue to pray for us and share our app with others. Please share your feedback with us to continue improving our app. May God Bless you and your family from his abundance.\n", "https://team.example/cdn/cs/team/member1.jpg", "alex.rivers@mail.example", "910000000001", "910000000002", "alexrivers", "1000000001", "ExampleSoft", "alexrivers"));
            BibleCatalog.socialLinks.add(new SocialLink(index++, "Jordan Hale", "Android Head, ExampleSoft", "Glory to be the name of the Lord,\n\nIt gives me immense pleasure to meet you all through this app. I praise God for giving me the opportunity to be a part of our app since the day it was created. We are very happy to introduce our Bible app to you. \n\nWe have collected, organized, and worked with so many people to perfect the content included with this application. Please let us know if there are any corrections. We are always hearing you, and ready to incorporate the changes. Please share our app with your friends and family.\n\nMay God Bless You!\n", "https://team.example/cdn/cs/team/member2.jpg", "jordan.hale@mail.example", "910000000003", "910000000003", "jordanhale", "1000000002", "halestudio", "jordanhale"));
        }
        // The adapter is attached only after the list is known to be non-null.
        teamListView.setAdapter(new TeamAdapter(this));

        // The home arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.s_team));
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {

        // Only the home item is handled here. Any other item goes to the superclass, and its
        // result is returned.
        if(item.getItemId()==android.R.id.home) {
            // parent activity item is selected, navigate up
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
}
