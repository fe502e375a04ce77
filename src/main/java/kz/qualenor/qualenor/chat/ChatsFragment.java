/*
 * Hosts a two-tab chat screen. onCreateView inflates the layout, attaches a pager adapter to the
 * ViewPager, then links the TabLayout to that pager so the tabs take their labels from the
 * adapter's getPageTitle. The adapter maps page 0 to active chats and every later position to
 * archived chats, and getCount fixes the number of pages at two.
 */
package kz.qualenor.qualenor.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kz.qualenor.qualenor.R;

public class ChatsFragment extends Fragment{

    private static final String TAG = ChatsFragment.class.getSimpleName();
    private TabLayout tabLayout;
    private ChatsPagerAdapter pagerAdapter;

    public static ChatsFragment getInstance() {
        return new ChatsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chats, container, false);
        Log.d(TAG,"IN new Fragment with tab");
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one. The adapter keeps the context only to look up tab titles.
        pagerAdapter = new ChatsPagerAdapter(getChildFragmentManager(), container.getContext());
        viewPager.setAdapter(pagerAdapter);
        tabLayout  = view.findViewById(R.id.pagerTabStrip);
        // Builds the tabs from the pager's adapter, one per page, labelled with getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private static class ChatsPagerAdapter extends FragmentPagerAdapter {

        private Context context;

        private ChatsPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position above 0 gives the archive page, and with a count of 2 that can only be
            // position 1.
            if(position>0){
                return ArchivedChatsFragment.newInstance();
            }
            return ActiveChatsFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position >0){
                return context.getResources().getString(R.string.archive_of_chats);
            }
            return context.getResources().getString(R.string.chats);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
