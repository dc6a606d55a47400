/*
 * Shows a filterable pick list of one kind of record and returns the tapped entry to the calling
 * screen as an activity result. The kind comes from the "key_list" intent extra, read once in
 * setUp, and it picks both the toolbar title and one fetch method. Each fetch method maps its
 * source rows, from DatabaseManager over the app's Realm instance or from lists held in AppState,
 * into SearchModel objects, swaps them into mList and notifies SearchAdapter. Database-backed
 * kinds with no rows ask the main service for list data instead. Typing in the toolbar SearchView
 * filters the adapter, an "orgs_data" Pusher event re-runs the fetch, and a tap reported through
 * SearchListCallback finishes with the chosen SearchModel.
 */
package com.dormetro.aliment.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.aliment.R;
import com.dormetro.aliment.adapter.SearchAdapter;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.callbacks.SearchListCallback;
import com.dormetro.aliment.db.DatabaseManager;
import com.dormetro.aliment.model.GenderModel;
import com.dormetro.aliment.model.LanguageModel;
import com.dormetro.aliment.model.NationalityModel;
import com.dormetro.aliment.model.OrganisationModel;
import com.dormetro.aliment.model.Pusher;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.SupervisorModel;
import com.dormetro.aliment.model.TablesModel;
import com.dormetro.aliment.model.WaiterModel;
import com.dormetro.aliment.web.response.Branch;
import com.dormetro.aliment.web.response.Category;
import com.dormetro.aliment.web.response.CheckList;
import com.dormetro.aliment.web.response.City;
import com.dormetro.aliment.web.response.Department;
import com.dormetro.aliment.widgets.RecyclerItemClickListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SearchListCallback so the adapter, which receives this activity as its callback, can
 * report the tapped row through onItemClick.
 */
public class SearchActivity extends BaseActivity implements SearchListCallback {

    public static final String TAG = "SearchActivity";

    /**
     * Injected by ButterKnife.bind in onCreate, so it is null until that call has run.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private SearchAdapter mSearchAdapter;
    /**
     * Created once and handed to the adapter at construction; every fetch replaces its contents in
     * place instead of assigning a new list.
     */
    private ArrayList<SearchModel> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Obtained in setUp and closed in onDestroy.
     */
    private Realm realm;
    private DatabaseManager mDatabaseManager;
    /**
     * Holds the "key_list" extra, such as "gender" or "waiter_name"; makeListBasedOnNeed reads it
     * again whenever an "orgs_data" event arrives.
     */
    private String listType = "";

    /**
     * Carries no "key_list" extra, so the caller must add one before starting this screen to
     * choose which list is shown.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setupUI(findViewById(R.id.main_parent));
        // Binding must come before setUp, because setUpSearchList configures rv_list, which exists
        // only after ButterKnife has injected it.
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        // Registration is balanced by the unregister in onDestroy; from here on, onEventMainThread
        // can receive Pusher events.
        EventBus.getDefault().register(this);
        mContext = this;
        realm = AlimentApp.getRealmDatabaseInstance();
        mDatabaseManager = new DatabaseManager(mContext, realm);
        // Runs before makeListBasedOnNeed because every fetch method calls
        // mSearchAdapter.notifyDataSetChanged, and the adapter is created here.
        setUpSearchList();

        if (getIntent() != null) {
            // The same value drives both the toolbar title and the data source below.
            listType = getIntent().getStringExtra("key_list");
            setUpToolbar();
            makeListBasedOnNeed();
        }
    }

    private void setUpSearchList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_list.setLayoutManager(layoutManager);
        // Fixed size tells the RecyclerView that content changes do not alter its own dimensions,
        // letting it skip a relayout on each notify.
        rv_list.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(rv_list.getContext(), layoutManager.getOrientation());
        rv_list.addItemDecoration(dividerItemDecoration);

        // The third argument registers this activity as the SearchListCallback that receives row
        // taps.
        mSearchAdapter = new SearchAdapter(SearchActivity.this, mList, this);
        rv_list.setAdapter(mSearchAdapter);
        // Nested scrolling is turned off for the list.
        rv_list.setNestedScrollingEnabled(false);
        rv_list.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
        }));
    }

    /**
     * Dispatches on listType to the matching fetch method; a value matching no case leaves mList
     * as it is. Called from setUp and again from onEventMainThread.
     */
    private void makeListBasedOnNeed() {
        switch (listType) {
            case "waiter_name":
                fetchWaiterNameList();
                break;
            case "table_no":
                fetchTableNoList();
                break;
            case "language":
                fetchLanguageList();
                break;

            case "gender":
                fetchGenderList();
                break;
            case "nationality":
                fetchNationalityList();
                break;
            case "orgs":
                fetchOrgsList();
                break;
            case "city":
                fetchCityList();
                break;
            case "branch":
                fetchBranchList();
                break;
            case "dept":
                fetchDeptList();
                break;
            case "category":
                fetchCategoryList();
                break;
            case "supervisor":
                fetchSupervisorList();
                break;
            case "checklist":
                fetchCheckList();
                break;
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    private void fetchGenderList() {
        mDatabaseManager.getAllGenders()
                .subscribe(genderModelList -> {

                    // Both the size test and the null test route to the API branch; for example,
                    // three stored genders become three SearchModels tagged "gender", while zero
                    // rows leave mList untouched and only request list data.
                    if (genderModelList != null && genderModelList.size() >= 1) {
                        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
                        for (GenderModel model : genderModelList) {
                            SearchModel searchModel = new SearchModel();
                            searchModel.setId(model.getGenderId());
                            searchModel.setName(model.getGenderName());
                            searchModel.setListType("gender");
                            searchModelArrayList.add(searchModel);
                        }

                        // The old rows are cleared only after the replacement list has been fully
                        // built, so an exception while mapping leaves the previous contents on
                        // screen.
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(searchModelArrayList);
                        // A full-data-set notify is used because the whole list is swapped, not
                        // single rows.
                        mSearchAdapter.notifyDataSetChanged();

                    } else {
                        // Call API

                        if (AppState.getInstance().getmMainService() != null)
                            AppState.getInstance().getmMainService()
                                    .callListData();
                    }
                }, throwable -> {
                    // Query errors are only logged; the list keeps whatever it showed before.
                    AppLog.showErrorLog(throwable.toString());
                });
    }

    /**
     * Same flow as fetchGenderList over nationality rows: map id and name, tag "nationality", swap
     * into mList, or request list data when the query returns nothing.
     */
    @SuppressLint("CheckResult")
    private void fetchNationalityList() {
        mDatabaseManager.getAllNationalities()
                .subscribe(nationalityModelList -> {
                    if (nationalityModelList != null && nationalityModelList.size() >= 1) {
                        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
                        for (NationalityModel model : nationalityModelList) {
                            SearchModel searchModel = new SearchModel();
                            searchModel.setId(model.getNationalityId());
                            searchModel.setName(model.getNationalityName());
                            searchModel.setListType("nationality");
                            searchModelArrayList.add(searchModel);
                        }
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(searchModelArrayList);
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        // Call API
                        if (AppState.getInstance().getmMainService() != null)
                            AppState.getInstance().getmMainService()
                                    .callListData();
                    }
                }, throwable -> AppLog.showErrorLog(throwable.toString()));

    }

    /**
     * Reads the category list already held in memory by AppState; unlike the database-backed
     * fetches, there is no API fallback, so a null or empty list leaves mList unchanged.
     */
    private void fetchCategoryList() {
        List<Category> categories = AppState.getInstance().getCategorylist();
        if (categories != null && categories.size() > 0) {
            ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();

            for (Category category : categories) {
                SearchModel searchModel = new SearchModel();
                searchModel.setId(category.getCategoryId());
                searchModel.setName(category.getCategoryName());
                searchModel.setListType("orgs");
                searchModelArrayList.add(searchModel);
            }
            if (mList.size() > 0) {
                mList.clear();
            }
            mList.addAll(searchModelArrayList);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads departments from AppState in memory; a null or empty list leaves mList unchanged and
     * triggers no request.
     */
    private void fetchDeptList() {
        List<Department> departmentList = AppState.getInstance().getDepartmentlist();
        if (departmentList != null && departmentList.size() > 0) {
            ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();

            for (Department department : departmentList) {
                SearchModel searchModel = new SearchModel();
                searchModel.setId(department.getDepartmentId());
                searchModel.setName(department.getDepartmentName());
                searchModel.setListType("orgs");
                searchModelArrayList.add(searchModel);
            }
            if (mList.size() > 0) {
                mList.clear();
            }
            mList.addAll(searchModelArrayList);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads branches from AppState in memory; when there are none, nothing is fetched and the
     * current rows stay.
     */
    private void fetchBranchList() {
        List<Branch> branchList = AppState.getInstance().getBranchlist();
        if (branchList != null && branchList.size() > 0) {
            ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();

            for (Branch branch : branchList) {
                SearchModel searchModel = new SearchModel();
                searchModel.setId(branch.getBranchId());
                searchModel.setName(branch.getBranchName());
                searchModel.setListType("orgs");
                searchModelArrayList.add(searchModel);
            }
            if (mList.size() > 0) {
                mList.clear();
            }
            mList.addAll(searchModelArrayList);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads cities from AppState in memory; with no cities, mList and the adapter are left as they
     * were.
     */
    private void fetchCityList() {
        List<City> cityList = AppState.getInstance().getCitylist();
        if (cityList != null && cityList.size() > 0) {
            ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();

            for (City city : cityList) {
                SearchModel searchModel = new SearchModel();
                searchModel.setId(city.getCityId());
                searchModel.setName(city.getCityName());
                searchModel.setListType("orgs");
                searchModelArrayList.add(searchModel);
            }
            if (mList.size() > 0) {
                mList.clear();
            }
            mList.addAll(searchModelArrayList);
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Database-backed like fetchGenderList: organisation rows become SearchModels tagged "orgs",
     * and an empty result asks the main service for list data.
     */
    @SuppressLint("CheckResult")
    private void fetchOrgsList() {
        mDatabaseManager.getAllOrganisations()
                .subscribe(organisationModels -> {
                    if (organisationModels != null && organisationModels.size() >= 1) {
                        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
                        for (OrganisationModel model : organisationModels) {
                            SearchModel searchModel = new SearchModel();
                            searchModel.setId(model.getOrganisationId());
                            searchModel.setName(model.getOrganisationName());
                            searchModel.setListType("orgs");
                            searchModelArrayList.add(searchModel);
                        }
                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(searchModelArrayList);
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        // Call API
                        if (AppState.getInstance().getmMainService() != null)
                            AppState.getInstance().getmMainService()
                                    .callListData();
                    }
                }, throwable -> AppLog.showErrorLog(throwable.toString()));
    }

    /**
     * Maps each stored language's id and name into a SearchModel tagged "language", or requests
     * list data when no languages are stored.
     */
    @SuppressLint("CheckResult")
    private void fetchLanguageList() {

        mDatabaseManager.getAllLanguages()
                .subscribe(languageModels -> {
                    if (languageModels != null && languageModels.size() >= 1) {
                        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
                        for (LanguageModel model : languageModels) {
                            SearchModel searchModel = new SearchModel();
                            searchModel.setId(model.getLangId());
                            searchModel.setName(model.getLangName());
                            searchModel.setListType("language");
                            searchModelArrayList.add(searchModel);
                        }

                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(searchModelArrayList);
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        // Call API
                        if (AppState.getInstance().getmMainService() != null)
                            AppState.getInstance().getmMainService()
                                    .callListData();
                    }
                }, throwable -> AppLog.showErrorLog(throwable.toString()));
    }

    /**
     * Maps each stored table's id and name into a SearchModel tagged "table_no"; an empty result
     * falls back to the main service request.
     */
    @SuppressLint("CheckResult")
    private void fetchTableNoList() {
        mDatabaseManager.getAllTables()
                .subscribe(tablesModels -> {

                    if (tablesModels != null && tablesModels.size() >= 1) {
                        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
                        for (TablesModel model : tablesModels) {
                            SearchModel searchModel = new SearchModel();
                            searchModel.setId(model.getTableId());
                            searchModel.setName(model.getTablesName());
                            searchModel.setListType("table_no");
                            searchModelArrayList.add(searchModel);
                        }

                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(searchModelArrayList);
                        mSearchAdapter.notifyDataSetChanged();
                    } else {
                        //Call API
                        if (AppState.getInstance().getmMainService() != null)
                            AppState.getInstance().getmMainService()
                                    .callListData();
                    }
                }, throwable -> AppLog.showErrorLog(throwable.toString()));
    }

    /**
     * Same pattern as the other database fetches, except that waiter rows also carry a code.
     */
    @SuppressLint("CheckResult")
    private void fetchWaiterNameList() {
        mDatabaseManager.getAllWaiters()
                .subscribe(waiterModels -> {
                    if (waiterModels != null && waiterModels.size() >= 1) {
                        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
                        for (WaiterModel model : waiterModels) {
                            SearchModel searchModel = new SearchModel();
                            searchModel.setId(model.getWaiterId());
                            searchModel.setName(model.getWaiterName());
                            searchModel.setListType("waiter_name");
                            // Only waiter entries fill the code field, so SearchModels of every
                            // other kind leave it unset.
                            searchModel.setCode(model.getWaiterCode());
                            searchModelArrayList.add(searchModel);
                        }

                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(searchModelArrayList);
                        mSearchAdapter.notifyDataSetChanged();

                    } else {
                        // Call API
                        if (AppState.getInstance().getmMainService() != null)
                            AppState.getInstance().getmMainService()
                                    .callListData();
                    }
                }, throwable -> AppLog.showErrorLog(throwable.toString()));
    }

    /**
     * Builds the list from AppState's checklists with no emptiness test, so an empty checklist
     * list clears mList and shows no rows.
     */
    @SuppressLint("CheckResult")
    private void fetchCheckList() {

        AppState.getInstance().getCategorylist();

        // This is the list that is mapped below; each entry gives a name and id tagged
        // "checklist".
        List<CheckList> checkLists = AppState.getInstance().getCheckLists();

        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
        for (CheckList list : checkLists) {
            SearchModel searchModel = new SearchModel();
            searchModel.setName(list.getCheckListName());
            searchModel.setId(list.getChecklistId());
            searchModel.setListType("checklist");
            searchModelArrayList.add(searchModel);
        }

        if (mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(searchModelArrayList);
        mSearchAdapter.notifyDataSetChanged();
    }


    /**
     * Supervisor rows map their id and supervisor name into SearchModels tagged "supervisor"; an
     * empty result requests list data from the main service.
     */
    @SuppressLint("CheckResult")
    private void fetchSupervisorList() {
        mDatabaseManager.getAllSupervisors()
                .subscribe(supervisorModels -> {
                    if (supervisorModels != null && supervisorModels.size() >= 1) {
                        ArrayList<SearchModel> searchModelArrayList = new ArrayList<>();
                        for (SupervisorModel model : supervisorModels) {
                            SearchModel searchModel = new SearchModel();
                            searchModel.setId(model.getId());
                            searchModel.setName(model.getSupervisor_name());
                            searchModel.setListType("supervisor");
                            searchModelArrayList.add(searchModel);
                        }

                        if (mList.size() > 0) {
                            mList.clear();
                        }
                        mList.addAll(searchModelArrayList);
                        mSearchAdapter.notifyDataSetChanged();

                    } else {
                        // Call API
                        if (AppState.getInstance().getmMainService() != null)
                            AppState.getInstance().getmMainService()
                                    .callListData();
                    }
                }, throwable -> AppLog.showErrorLog(throwable.toString()));
    }


    /**
     * Sets the toolbar as the action bar with an up arrow, then chooses its title from listType.
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String message = "";
            // "checklist" and any unmatched value have no case here, so the title stays the empty
            // string.
            switch (listType) {
                case "waiter_name":
                    message = getString(R.string.search_waiter_name);
                    break;
                case "table_no":
                    message = getString(R.string.search_table);
                    break;
                case "language":
                    message = getString(R.string.search_lang);
                    break;
                case "gender":
                    message = getString(R.string.search_gender);
                    break;
                case "nationality":
                    message = getString(R.string.search_nationality);
                    break;
                case "orgs":
                    message = getString(R.string.linked_organisations);
                    break;
                case "city":
                    message = getString(R.string.select_city);
                    break;
                case "branch":
                    message = getString(R.string.select_branch);
                    break;
                case "dept":
                    message = getString(R.string.select_department);
                    break;
                case "category":
                    message = getString(R.string.select_category);
                    break;
                case "supervisor":
                    message = getString(R.string.search_waiter_name);
                    break;
            }
            // The title is set even when message stayed empty, which replaces any default activity
            // label.
            getSupportActionBar().setTitle(message);
        }

    }

    /**
     * Adds the search action to the toolbar and wires its text changes to the adapter's filter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_view_menu_item, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Links the SearchView to this activity's searchable configuration, looked up by its
        // component name.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        // Keeps the search field expanded instead of collapsing it to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering already follows every keystroke, so submit only drops focus from the
                // field; returning true marks the submit as handled so the SearchView takes no
                // default search action.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs the adapter's filter on every change; for example, typing "a" and then "ab"
                // filters twice, each time with the full current text.
                mSearchAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow is treated like the back key so both exits use the same slide-down animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the action bar gives the up arrow enabled in setUpToolbar.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends the screen without setting a result, then applies the exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The first animation applies to the screen being revealed and the second to this one as
        // it leaves, so only this screen moves.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance obtained in setUp, after which DatabaseManager must not be
        // used.
        realm.close();
        // Balances the register call in setUp so the bus stops delivering Pusher events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Invoked through SearchListCallback when a row is tapped; returns the tapped item to the
     * caller and closes this screen.
     */
    @Override
    public void onItemClick(SearchModel item) {
        Intent intent = new Intent();
        // The whole SearchModel travels under the "search" key, so it must be Parcelable or
        // Serializable for this putExtra overload to compile; callers read its id, name, list type
        // and, for waiters, code.
        intent.putExtra("search", item);
        // RESULT_OK marks a real choice, whereas leaving with back sets no result.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_down);

    }

    // Called when a Pusher event is posted; reloads the list on organisation data updates
    @Subscribe(threadMode = ThreadMode.MAIN)
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(Pusher data) {
        // makeListBasedOnNeed uses the stored listType, so the screen rebuilds whatever list it
        // shows, not only organisations; other event names are ignored.
        switch (data.getEvent()) {
            case "orgs_data":
                makeListBasedOnNeed();
                break;

            default:
                break;
        }
    }

}
