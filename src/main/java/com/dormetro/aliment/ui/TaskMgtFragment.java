/*
 * Hosts task management as two swipeable tabs, Pending at index 0 and Completed at index 1, backed
 * by ChecklistPagerAdapter on the child fragment manager. setUp builds the pager and ties it to
 * the tab strip. On each tab switch it closes the floating menu of the other page. The fragment
 * listens on EventBus from onCreate to onDestroy, so a NotifyViewPager event refreshes the
 * adapter. setUp also asks the main service to load task list data when that service exists.
 */
package com.dormetro.aliment.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.ChecklistPagerAdapter;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskMgtFragment extends BaseFragment {

    public static final String TAG = TaskMgtFragment.class.getSimpleName();

    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    ChecklistPagerAdapter adapter;
    /**
     * Holds the other page, whose floating menu was closed on the latest tab switch.
     */
    Fragment fragment;

    public static TaskMgtFragment newInstance() {
        TaskMgtFragment fragment = new TaskMgtFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_mgt, container, false);
        setUnBinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    protected void setUp(View view) {
        setupViewPager(mViewPager);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting one tab closes the menu on the other page. Selecting 0 (Pending)
                // fetches page 1 (Completed) from the adapter and closes its menu; selecting 1
                // does the reverse.
                int tabIndex = tab.getPosition();
                if (tabIndex == 0) {
                    fragment = (CompletedFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 1);
                    ((CompletedFragment) fragment).closeFabMenu();
                    mViewPager.setCurrentItem(0);
                } else if (tabIndex == 1) {
                    fragment = (PendingFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 0);
                    ((PendingFragment) fragment).closeFabMenu();
                    mViewPager.setCurrentItem(1);
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Task list data is requested only when AppState has a main service; otherwise nothing is
        // loaded here.
        if (AppState.getInstance().getmMainService() != null) {
            AppState.getInstance().getmMainService().callCreateTaskListData();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        adapter = new ChecklistPagerAdapter(getChildFragmentManager());
        // The order of these calls sets the indexes the tab listener relies on: Pending is 0 and
        // Completed is 1.
        adapter.addFragment(PendingFragment.newInstance(), "Pending");
        adapter.addFragment(CompletedFragment.newInstance(), "Completed");
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.NotifyViewPager event) {
        // Notify Viewpager of data changes
        adapter.notifyDataSetChanged();
    }
}
