/*
 * Lets the user choose a supervisor and then start a checklist run with that supervisor. Tapping
 * the name field opens SearchActivity for a result, and onActivityResult turns the returned
 * SearchModel into mSupervisorModel and shows its name. Tapping proceed does nothing until that
 * has happened. After a pick, it writes the supervisor id to PreferenceData and opens
 * SectionsActivity. setUp reads the section list, title and id extras from the launching intent
 * into fields.
 */
package com.dormetro.aliment.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetro.aliment.R;
import com.dormetro.aliment.model.SearchModel;
import com.dormetro.aliment.model.SupervisorModel;
import com.dormetro.aliment.model.checklist.Sections;
import com.dormetro.aliment.preferences.PreferenceData;
import com.dormetro.aliment.widgets.TypefaceEditText;

import java.util.ArrayList;

public class StaffSelectionActivity extends BaseActivity {
    public static final String TAG = StaffSelectionActivity.class.getSimpleName();
    /**
     * Request code that ties the search screen started in onViewClicked to its result in
     * onActivityResult.
     */
    private static final int REQUEST_NAME = 101;
    @BindView(R.id.et_name)
    TypefaceEditText etName;
    /**
     * Stays null until a search result arrives, and the proceed button checks it before doing
     * anything.
     */
    private SupervisorModel mSupervisorModel;
    private String title;
    private int checkListId;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, StaffSelectionActivity.class);
    }

    ArrayList<Sections> list_sections = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_selection);
        setupUI(findViewById(R.id.main_parent));
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }


    @Override
    protected void setUp() {
        setUpToolbar();

        Intent intent = getIntent();
        if (intent != null){
            list_sections = intent.getParcelableArrayListExtra(" list sections");
            title = intent.getStringExtra("title");
           // A missing "id" extra leaves checkListId at 0.
           checkListId = intent.getIntExtra("id",0);
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.your_details));
        }
    }

    @OnClick({R.id.tv_pick_name, R.id.tv_proceed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pick_name:
                hideKeyboard();
                Intent intent = SearchActivity.getStartIntent(this);
                // The search screen gets "supervisor" under "key_list"; the picked row comes back
                // as a SearchModel under "search".
                intent.putExtra("key_list", "supervisor");
                startActivityForResult(intent, REQUEST_NAME);
                // The search screen slides up while this screen stays still.
                overridePendingTransition(R.anim.slide_in_up, R.anim.no_animation);
                break;
            case R.id.tv_proceed:
                // Proceed is ignored until a supervisor has been picked.
                if (mSupervisorModel != null) {
                    PreferenceData data = new PreferenceData();
                    // Null is written for the saved answers and the submitted-section list before
                    // the new supervisor id is stored, so these three writes happen together for
                    // each run.
                    data.saveQuesAnswer(this, null);
                    data.saveSubmittedSectionsList(this, null);
                    // The numeric id is stored as text, so id 7 is saved as "7".
                    data.saveSuperVisorId(this, String.valueOf(mSupervisorModel.getId()));
                    SectionsActivity.launchActivity(StaffSelectionActivity.this);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request that carries data is used; a cancelled search keeps
        // any earlier pick and the text already shown.
        if (requestCode == REQUEST_NAME && resultCode == RESULT_OK && data != null) {
            SearchModel searchModel = data.getParcelableExtra("search");
            // A new SupervisorModel is built from the search row's id and name, replacing any
            // earlier pick.
            mSupervisorModel = new SupervisorModel();
            mSupervisorModel.setId(searchModel.getId());
            mSupervisorModel.setSupervisor_name(searchModel.getName());
            etName.setText(mSupervisorModel.getSupervisor_name());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up arrow takes the same path as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the reverse slide animation when the screen closes.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
