/*
 * Saves and reads Realm data through a single Realm instance passed in at construction: completed
 * tasks, survey sections, organisations, languages, tables, waiters, nationalities, supervisors,
 * genders and survey question responses. Each save method wraps copyToRealmOrUpdate in an explicit
 * write transaction and, except for sections, returns the managed copies. Each getAll method wraps
 * a live query result in an Observable that emits it once. deleteDataOnLogout ties the two sides
 * together: it opens one transaction, subscribes to the read Observables so the deletions run
 * synchronously inside it, then commits. As with any Realm instance, all calls must run on the
 * thread that opened it.
 */
package com.dormetro.aliment.db;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.model.GenderModel;
import com.dormetro.aliment.model.LanguageModel;
import com.dormetro.aliment.model.NationalityModel;
import com.dormetro.aliment.model.OrganisationModel;
import com.dormetro.aliment.model.SupervisorModel;
import com.dormetro.aliment.model.TablesModel;
import com.dormetro.aliment.model.WaiterModel;
import com.dormetro.aliment.model.checklist.Sections;
import com.dormetro.aliment.model.task.CompletedModel;
import com.dormetro.aliment.web.response.SurveyFeedbackResponse;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * this is the database manager backed by realm db
 */
public class DatabaseManager {

    private Context mContext;
    /**
     * The Realm instance every method queries and writes; objects and results it returns belong to
     * the thread that opened it.
     */
    private Realm realm;
    /**
     * Filled by readSections and returned directly, so each call replaces the list with a new one
     * rather than appending; a caller still holding the previous list keeps it unchanged.
     */
    List<Sections> list_sections;

    /**
     * The caller supplies the Realm and keeps ownership of it; nothing in this class opens or
     * closes it.
     */
    public DatabaseManager(Context mContext, Realm realm) {
        this.mContext = mContext;
        this.realm = realm;
    }

    /**
     * This function saves completed tasks to database
     */
    public List<CompletedModel> copyOrUpdateCompletedTask(List<CompletedModel> list) {

        // copyToRealmOrUpdate needs an open write transaction; it inserts objects whose primary
        // key is new and overwrites rows whose key already exists, so saving the same list twice
        // still leaves one row per key.
        realm.beginTransaction();
        // The returned list holds managed copies bound to this Realm, not the objects passed in,
        // so later changes to the passed objects do not reach the stored rows.
        List<CompletedModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
       return list_;
    }

    /**
     * This function saves surveys sections to database
     */
    public void copyOrUpdateSections(List<Sections> list) {

        realm.beginTransaction();
        // Unlike the other save methods, the managed copies are discarded here and the caller gets
        // nothing back.
        realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
    }

    /**
     * This function reads surveys sections from database
     */
    public List<Sections> readSections() {

        // executeTransaction runs the block synchronously on the calling thread, so list_sections
        // is filled before the return below; the block only reads, yet it still holds Realm's
        // write lock while it runs.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // findAll returns an empty result rather than null when there are no rows, so an
                // empty table yields an empty list.
                RealmResults<Sections> results =
                        realm.where(Sections.class).findAll();
                list_sections = new ArrayList<>();
                for(Sections sections: results)
                {
                    // Only references are copied into the plain ArrayList; each element is still a
                    // managed Sections object, readable only while this Realm stays open on this
                    // thread.
                    list_sections.add(sections);
                }
            }
        });

        return list_sections;
    }

    /**
     * This function saves organisations to db.
     */
    public List<OrganisationModel> copyOrUpdateOrganisations(List<OrganisationModel> list) {

        realm.beginTransaction();
        List<OrganisationModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        return list_;
    }

    /**
     * This function saves language to db.
     */
    public List<LanguageModel> copyOrUpdateLanguage(List<LanguageModel> list) {

        realm.beginTransaction();
        List<LanguageModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        return list_;
    }

    /**
     * This function saves tables to db.
     */
    public List<TablesModel> copyOrUpdateTables(List<TablesModel> list) {

        realm.beginTransaction();
        List<TablesModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        return list_;
    }

    /**
     * This function saves waiters to db.
     */
    public List<WaiterModel> copyOrUpdateWaiters(List<WaiterModel> list) {

        realm.beginTransaction();
        List<WaiterModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        return list_;
    }

    /**
     * This function saves nationalities to db.
     */
    public List<NationalityModel> copyOrUpdateNationalites(List<NationalityModel> list) {

        realm.beginTransaction();
        List<NationalityModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        return list_;
    }

    /**
     * This function saves supervisor to db.
     */
    public List<SupervisorModel> copyOrUpdateSupervisors(List<SupervisorModel> list) {

        realm.beginTransaction();
        List<SupervisorModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        return list_;
    }

    /**
     * This function saves gender to db.
     */
    public List<GenderModel> copyOrUpdateGender(List<GenderModel> list) {

        realm.beginTransaction();
        List<GenderModel> list_ = realm.copyToRealmOrUpdate(list);
        realm.commitTransaction();
        return list_;
    }

    /**
     * This function saves the questions to db.
     */
    public SurveyFeedbackResponse copyOrUpdateQuestions(SurveyFeedbackResponse surveyFeedbackResponse) {

        // Same upsert as the list methods, for one object: a stored row with the same primary key
        // is replaced instead of duplicated.
        realm.beginTransaction();
        SurveyFeedbackResponse object_ = realm.copyToRealmOrUpdate(surveyFeedbackResponse);
        realm.commitTransaction();
        return object_;
    }

    /**
     * This function fetches all completed tasks
     */
    public Observable<RealmResults<CompletedModel>> getAllCompletedTasks() {

        // Observable.just runs the query here, when the method is called, not at subscription; it
        // then emits the live RealmResults once and completes, and those results keep tracking
        // later changes to the table.
        return Observable.just(realm
                .where(CompletedModel.class)
                .findAll());
    }

    /**
     * This function fetches the organisation list
     */
    public Observable<RealmResults<OrganisationModel>> getAllOrganisations() {

        return Observable.just(realm
                .where(OrganisationModel.class)
                .findAll());
    }

    /**
     * This function fetches the language list
     */
    public Observable<RealmResults<LanguageModel>> getAllLanguages() {

        return Observable.just(realm
                .where(LanguageModel.class)
                .findAll());
    }

    /**
     * This function fetches the tables list
     */
    public Observable<RealmResults<TablesModel>> getAllTables() {

        // Only the tables list is sorted: rows come back ordered by their tableId field, lowest
        // first, so stored ids 3, 1, 2 are emitted as 1, 2, 3.
        return Observable.just(realm
                .where(TablesModel.class)
                .findAllSorted("tableId", Sort.ASCENDING));
    }

    /**
     * This function fetches the waiters list
     */
    public Observable<RealmResults<WaiterModel>> getAllWaiters() {

        return Observable.just(realm
                .where(WaiterModel.class)
                .findAll());
    }

    /**
     * This function fetches the nationality list
     */
    public Observable<RealmResults<NationalityModel>> getAllNationalities() {

        return Observable.just(realm
                .where(NationalityModel.class)
                .findAll());
    }

    /**
     * This function fetches the supervisors list
     */
    public Observable<RealmResults<SupervisorModel>> getAllSupervisors() {

        return Observable.just(realm
                .where(SupervisorModel.class)
                .findAll());
    }

    /**
     * This function fetches the genders list
     */
    public Observable<RealmResults<GenderModel>> getAllGenders() {

        return Observable.just(realm
                .where(GenderModel.class)
                .findAll());
    }

    /**
     * This function fetches the questions details
     */
    public Observable<SurveyFeedbackResponse> getQuestionsData(int langId) {

        // findFirst returns null when no row has this langId, and RxJava 2's just rejects null by
        // throwing a NullPointerException from this call itself, before any subscriber exists;
        // with a match, the Observable emits that single object.
        return Observable.just(realm
                .where(SurveyFeedbackResponse.class)
                .equalTo("langId", langId)
                .findFirst());
    }

    /**
     * The suppression covers the Disposables returned by each subscribe below, which are dropped;
     * every Observable here has already emitted and completed by the time subscribe returns.
     */
    @SuppressLint("CheckResult")
    public void deleteDataOnLogout() {

        // All deletions below share this one transaction: each Observable emits synchronously
        // inside subscribe, so deleteAllFromRealm runs while the transaction is open, which Realm
        // requires for any delete.
        realm.beginTransaction();

        getAllCompletedTasks()
                .subscribe(completedModels -> {
                    if (completedModels != null) {
                        if (completedModels.size() > 0) {
                            // deleteAllFromRealm removes every row the query matched, here the
                            // whole CompletedModel table.
                            completedModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    // An exception thrown inside the success callback is routed here and only
                    // logged, so the remaining deletions still run and the transaction is still
                    // committed.
                    AppLog.showErrorLog(throwable.toString());
                });

        getAllOrganisations()
                .subscribe(organisationModels -> {
                    if (organisationModels != null) {
                        if (organisationModels.size() > 0) {
                            organisationModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    AppLog.showErrorLog(throwable.toString());
                });

        getAllLanguages()
                .subscribe(languageModels -> {
                    if (languageModels != null) {
                        if (languageModels.size() > 0) {
                            languageModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    AppLog.showErrorLog(throwable.toString());
                });

        getAllWaiters()
                .subscribe(waiterModels -> {
                    if (waiterModels != null) {
                        if (waiterModels.size() > 0) {
                            waiterModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    AppLog.showErrorLog(throwable.toString());
                });

        getAllTables()
                .subscribe(tablesModels -> {
                    if (tablesModels != null) {
                        if (tablesModels.size() > 0) {
                            tablesModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    AppLog.showErrorLog(throwable.toString());
                });

        getAllNationalities()
                .subscribe(nationalityModels -> {
                    if (nationalityModels != null) {
                        if (nationalityModels.size() > 0) {
                            nationalityModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    AppLog.showErrorLog(throwable.toString());
                });

        getAllSupervisors()
                .subscribe(supervisorModels -> {
                    if (supervisorModels != null) {
                        if (supervisorModels.size() > 0) {
                            supervisorModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    AppLog.showErrorLog(throwable.toString());
                });

        getAllGenders()
                .subscribe(genderModels -> {
                    if (genderModels != null) {
                        if (genderModels.size() > 0) {
                            genderModels.deleteAllFromRealm();
                        }
                    }
                }, throwable -> {
                    AppLog.showErrorLog(throwable.toString());
                });

        // The try is needed because getQuestionsData throws when no question row exists for the
        // langId; catching it lets logout continue to the next block and the commit.
        try {
            // Only langId values 1 and 2 are cleared; question rows stored under any other langId
            // survive logout.
            getQuestionsData(1)
                    .subscribe(questions -> {
                        if (questions != null) {
                            // deleteFromRealm removes this single object while the transaction
                            // opened above is still active.
                            questions.deleteFromRealm();
                        }
                    }, throwable -> {
                        AppLog.showErrorLog(throwable.toString());
                    });
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        try {
            getQuestionsData(2)
                    .subscribe(questions -> {
                        if (questions != null) {
                            questions.deleteFromRealm();
                        }
                    }, throwable -> {
                        AppLog.showErrorLog(throwable.toString());
                    });
        } catch (Exception e) {
            AppLog.showErrorLog(e.toString());
        }

        // Committing makes every delete visible at once; none of them is stored before this line
        // runs.
        realm.commitTransaction();
    }
}
