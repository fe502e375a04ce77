package kz.qualenor.qualenor;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: one tab a page (my requests, history). The screens that AllRequestsFragment
 * starts report back here: request code 1 (a new request was sent) puts the new row on top of my
 * requests, request code 2 (request details, where a request can be deleted) reloads both lists.
 */
public class TabManagerActivity extends AppCompatActivity {

    public static final int NEW_ORDER_REQUEST = 1;
    public static final int ORDER_DETAILS_REQUEST = 2;

    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_manager);


        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void addPage(Fragment fragment, int titleId) {
        pages.add(fragment);
        titles.add(getString(titleId));
    }
}
