/*
 * Process-wide session holder: a lazily created singleton keeping the logged-in user, token and
 * id, the survey in progress, the customer found by the check, the lookup lists for tasks and
 * filters, and the bound MainService. Every field is a plain reference with no copying or
 * validation, so callers share and can change the same objects. Only getInstance is synchronized.
 * The getters and setters are not, so any access from more than one thread has to be coordinated
 * by the callers.
 */
package com.dormetro.aliment.app;

import com.dormetro.aliment.model.UserData;
import com.dormetro.aliment.services.MainService;
import com.dormetro.aliment.web.request.SendSurveyRequest;
import com.dormetro.aliment.web.response.Branch;
import com.dormetro.aliment.web.response.Category;
import com.dormetro.aliment.web.response.CheckCustomerResponse;
import com.dormetro.aliment.web.response.CheckList;
import com.dormetro.aliment.web.response.City;
import com.dormetro.aliment.web.response.Department;

import java.util.List;

/**
 * In-memory session held for the life of the process. AlimentApp fills it from the preferences at
 * start, LoginActivity on login, and PreferenceData clears it on logout.
 */
public class AppState {

    /**
     * Null until the first getInstance call creates the instance.
     */
    private static AppState appState = null;

    private UserData userData;
    private boolean mLoggedInStatus;
    private String mToken;
    private int mUserId;

    /**
     * The survey being filled in, passed from screen to screen until it is sent.
     */
    private SendSurveyRequest mSendSurveyRequest;
    private CheckCustomerResponse.CustomerInfo customerInfo;

    /**
     * Lists for task creation and the filters, set by MainService from checklist/info.
     */
    private List<City> citylist;
    private List<Category> categorylist;
    private List<Department> departmentlist;
    private List<Branch> branchlist;
    private List<CheckList> checkLists;

    /**
     * Set while MainActivity is bound to the service, null otherwise.
     */
    private MainService mMainService;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private AppState() {
    }

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at the
     * same moment still share a single instance.
     */
    public static synchronized AppState getInstance() {
        if (appState == null) {
            appState = new AppState();
        }
        return appState;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    /**
     * false until set. Likewise mUserId reads 0 and the references read null before login or after
     * they are cleared.
     */
    public boolean ismLoggedInStatus() {
        return mLoggedInStatus;
    }

    public void setmLoggedInStatus(boolean mLoggedInStatus) {
        this.mLoggedInStatus = mLoggedInStatus;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public int getmUserId() {
        return mUserId;
    }

    public void setmUserId(int mUserId) {
        this.mUserId = mUserId;
    }

    /**
     * The same request object is returned each time, so a screen that fills it in changes the
     * survey every later screen sees.
     */
    public SendSurveyRequest getmSendSurveyRequest() {
        return mSendSurveyRequest;
    }

    public void setmSendSurveyRequest(SendSurveyRequest mSendSurveyRequest) {
        this.mSendSurveyRequest = mSendSurveyRequest;
    }

    public CheckCustomerResponse.CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CheckCustomerResponse.CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<City> getCitylist() {
        return citylist;
    }

    /**
     * The list is stored as given, so getCitylist returns that same object and changes made on
     * either side are seen by both. The other list setters work the same way.
     */
    public void setCitylist(List<City> citylist) {
        this.citylist = citylist;
    }

    public List<Category> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<Category> categorylist) {
        this.categorylist = categorylist;
    }

    public List<Department> getDepartmentlist() {
        return departmentlist;
    }

    public void setDepartmentlist(List<Department> departmentlist) {
        this.departmentlist = departmentlist;
    }

    public List<Branch> getBranchlist() {
        return branchlist;
    }

    public void setBranchlist(List<Branch> branchlist) {
        this.branchlist = branchlist;
    }

    public List<CheckList> getCheckLists() {
        return checkLists;
    }

    public void setCheckLists(List<CheckList> checkLists) {
        this.checkLists = checkLists;
    }

    /**
     * Callers get null whenever no service is bound and must check before calling into it.
     */
    public MainService getmMainService() {
        return mMainService;
    }

    public void setmMainService(MainService mMainService) {
        this.mMainService = mMainService;
    }
}
