package kz.qualenor.qualenor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.chat.ChatsFragment;
import kz.qualenor.qualenor.purchase.PurchasesFragment;

/**
 * The main screen: one tab a page (my requests, history, chats, purchases, profile, technical
 * support, the service agreement). The screens that AllRequestsFragment
 * starts report back here: request code 1 (a new request was sent) puts the new row on top of my
 * requests, request code 2 (request details, where a request can be deleted) reloads both lists.
 */
public class TabManagerActivity extends AppCompatActivity implements TechnicalSupportFragment.TechnicalSupportListener {

    public static final int NEW_ORDER_REQUEST = 1;
    public static final int ORDER_DETAILS_REQUEST = 2;
    private static final String EXTRA_PURCHASE_ID = "PURCHASE_ID";

    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private AllRequestsFragment requestsFragment;
    private AllRequestsFragment historyFragment;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private int chatsPage;
    private int purchasesPage;
    private PurchasesFragment purchasesFragment;

    /** Opens the main screen, over the app's other screens, on the purchases page. */
    public static void start(Context context, long purchaseId) {
        Intent intent = new Intent(context, TabManagerActivity.class);
        intent.putExtra(EXTRA_PURCHASE_ID, purchaseId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_manager);

        requestsFragment = AllRequestsFragment.getInstance(RequestType.ALL_REQUEST);
        historyFragment = AllRequestsFragment.getInstance(RequestType.HISTORY);
        addPage(requestsFragment, R.string.tab_my_requests);
        addPage(historyFragment, R.string.tab_history);
        chatsPage = pages.size();
        addPage(new ChatsFragment(), R.string.chats);
        purchasesPage = pages.size();
        purchasesFragment = new PurchasesFragment();
        addPage(purchasesFragment, R.string.tab_purchases);
        addPage(new ProfileFragment(), R.string.tab_profile);
        addPage(TechnicalSupportFragment.getInstance(null), R.string.tab_support);
        addPage(ServiceAgreementFragment.getInstance(), R.string.tab_agreement);

        viewPager = findViewById(R.id.view_pager);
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
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        showPurchases(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPurchases(intent);
    }

    /** A new purchase (from start) shows the purchases page, reloaded so that it holds it. */
    private void showPurchases(Intent intent) {
        if (intent.hasExtra(EXTRA_PURCHASE_ID)) {
            viewPager.setCurrentItem(purchasesPage);
            if (purchasesFragment.isResumed()) {
                purchasesFragment.loadPurchases();
            }
        }
    }

    private void addPage(Fragment fragment, int titleId) {
        pages.add(fragment);
        titles.add(getString(titleId));
    }

    /** The number of chats with unread messages, on the chats tab (none shows no number). */
    public void displayUnreadMessagesBadge(int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(chatsPage);
        if (tab != null) {
            tab.setText(count > 0 ? getString(R.string.chats_with_unread, titles.get(chatsPage), count) : titles.get(chatsPage));
        }
    }

    /** A message to technical support was sent: back to my requests. */
    @Override
    public void onMessageSend() {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == NEW_ORDER_REQUEST && data != null) {
            requestsFragment.addListItem(data.getLongExtra("ORDER_ID", 0),
                    data.getStringExtra("CAR_BRAND"), data.getStringExtra("CAR_MODEL"),
                    data.getStringExtra("DESCRIPTION"), 0, data.getIntExtra("CAR_YEAR", 0));
        } else if (requestCode == ORDER_DETAILS_REQUEST) {
            requestsFragment.initData();
            historyFragment.initData();
        }
    }
}
