package com.dormetro.aliment.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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

/**
 * Checklist section. Hosts two tabs: Pending at index 0 and Submitted at index 1.
 */
public class ChecklistFragment extends BaseFragment {

    public static final String TAG = ChecklistFragment.class.getSimpleName();

    @BindView(R.id.container)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    ChecklistPagerAdapter adapter;

    public static ChecklistFragment newInstance() {
        ChecklistFragment fragment = new ChecklistFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy; onMessageEvent relies on adapter, which is
        // created only in setupViewPager.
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
                int tabIndex = tab.getPosition();
                if (tabIndex == 0) {
                    // Choosing the Pending tab closes the fab menu on the Submitted page. The cast
                    // depends on the page order set in setupViewPager.
                    SubmittedChecklistFragment fragment = (SubmittedChecklistFragment) mViewPager.getAdapter().instantiateItem(mViewPager, 1);
                    fragment.closeFabMenu();
                    mViewPager.setCurrentItem(0);
                } else if (tabIndex == 1) {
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
        // The Submitted tab's branch and checklist filters and the task form pick from the
        // checklist info lists, as in TaskMgtFragment.
        if (AppState.getInstance().getmMainService() != null) {
            AppState.getInstance().getmMainService().callCreateTaskListData();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ChecklistPagerAdapter(getChildFragmentManager());
        adapter.addFragment(PendingChecklistFragment.newInstance(), "Pending");
        adapter.addFragment(SubmittedChecklistFragment.newInstance(), "Submitted");
        viewPager.setAdapter(adapter);
        // Above the two pages, so both fragments stay alive and can be fetched in onTabSelected.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Delivered on the main thread because the adapter touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.NotifyCheckListViewPager event) {
        adapter.notifyDataSetChanged();
    }
}
