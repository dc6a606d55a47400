/*
 * Persists the signed-in user's session values, the SOAP settings and checklist progress in
 * app-private SharedPreferences, and reads them back. Scalar values go through the inherited
 * setSharedPreferences overloads into the "user_details" file. The getters here read that same
 * file by the same key strings, so a key renamed on one side only reads back as its default.
 * Objects and collections are stored as Gson JSON strings: the user in the file "user", SOAP
 * settings in "soap_setting_pref", and ID lists, submitted sections and the photo map in
 * "user_details". clearPreferenceAndAppStateData wipes the stored session and the in-memory
 * AppState singleton together on sign-out.
 */
package com.dormetro.aliment.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dormetro.aliment.app.AppLog;
import com.dormetro.aliment.app.AppState;
import com.dormetro.aliment.model.SoapSettingModel;
import com.dormetro.aliment.model.UserData;

import java.util.ArrayList;
import java.util.HashMap;

public class PreferenceData extends PreferenceManager {

    public void setmPrefLoggedInStatus(Context context, boolean mLoggedInStatus) {
        setSharedPreferences(context, "login_status", mLoggedInStatus);
    }

    /**
     * The int is boxed and lands in the Integer overload, so the key holds an int that
     * getmPrefUserId can read with getInt.
     */
    public void setmPrefUserId(Context context, int mUserId) {
        setSharedPreferences(context, "user_id", mUserId);
    }

    public int getmPrefUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        // Returns 0 when no id is saved. Sign-out removes this key, so afterwards this gives 0
        // while AppState's user id is set to -1.
        return preferences.getInt("user_id", 0);
    }

    public void setmPrefAccessToken(Context context, String mToken) {
        // MainService also writes this key when the server replies with the token-expired code and
        // sends a new token.
        setSharedPreferences(context, "token", mToken);
    }

    public void setmTimeStamp(Context context, String mTimeStamp) {
        setSharedPreferences(context, "timeStamp", mTimeStamp);
    }


    public void setmDeviceToken(Context context, String mDeviceToken) {
        // clearPreferenceAndAppStateData does not remove this key, so the device token outlives
        // sign-out.
        setSharedPreferences(context, "device_token", mDeviceToken);
    }

    public String getmDeviceToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        return preferences.getString("device_token", "");
    }

    public void setmNotificationsCount(Context context, int mNotificationsCount) {
        // Sign-out writes 0 here instead of removing the key, so the getter returns 0 in both
        // cases.
        setSharedPreferences(context, "notifications_count", mNotificationsCount);
    }

    public int getmNotificationsCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        return preferences.getInt("notifications_count", 0);
    }

    /**
     * The whole UserData object is stored as one JSON string under key "user" in its own "user"
     * file. Any exception is only logged, and the previously stored value stays in place.
     */
    public void saveUserData(Context context, UserData userData) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "user",
                    Context.MODE_PRIVATE).edit();
            editor.putString("user",
                    new Gson().toJson(userData).toString());
            editor.apply();
        } catch (Exception ex) {
            AppLog.showErrorLog(ex.getMessage());
        }
    }

    /**
     * With nothing stored, the default "" makes Gson return null, and any parse failure also
     * returns null. Callers must handle null in both cases.
     */
    public UserData getUserData(Context context) {
        try {
            SharedPreferences prefs =
                    context.getSharedPreferences("user",
                            Context.MODE_PRIVATE);
            return new Gson().fromJson(prefs.getString("user",
                    ""), UserData.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public void clearPreferenceAndAppStateData(Context context) {
        removeSharedPreferenceData(context, "login_status");
        removeSharedPreferenceData(context, "user_id");
        removeSharedPreferenceData(context, "token");
        removeSharedPreferenceData(context, "timeStamp");
        // The user JSON lives in the separate "user" file, which removeSharedPreferenceData cannot
        // reach because that helper only edits "user_details".
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("user").apply();
        setmNotificationsCount(context, 0);

        // The in-memory session is reset after storage. The check lists set through setCheckLists
        // are left as they are.
        AppState.getInstance().setUserData(null);
        AppState.getInstance().setmLoggedInStatus(false);
        AppState.getInstance().setmUserId(-1);
        AppState.getInstance().setmSendSurveyRequest(null);
        AppState.getInstance().setCitylist(null);
        AppState.getInstance().setCategorylist(null);
        AppState.getInstance().setDepartmentlist(null);
        AppState.getInstance().setBranchlist(null);
    }


    /****************** Soap settings related methods ********************/

    public void saveSoapSetting(Context context, SoapSettingModel soapSetting) {
        // Unlike saveUserData, this has no try block, so a serialisation error reaches the caller.
        SharedPreferences.Editor editor = context.getSharedPreferences("soap_setting_pref",
                Context.MODE_PRIVATE).edit();

        editor.putString("soap_setting",
                new Gson().toJson(soapSetting).toString());
        editor.apply();
    }

    public SoapSettingModel getSoapSetting(Context context) {
        SoapSettingModel soapSetting = null;
        try {
            SharedPreferences prefs =
                    context.getSharedPreferences("soap_setting_pref",
                            Context.MODE_PRIVATE);
            // An unset key yields "", which Gson turns into null. Parse errors are swallowed, so
            // callers get null for both a missing and an unreadable setting.
            soapSetting = new Gson().fromJson(prefs.getString("soap_setting",
                    ""), SoapSettingModel.class);
        } catch (Exception ex) {

        }
        return soapSetting;
    }


    /****************** Checklist and section ids related methods ********************/

    public void saveSectionId(Context context, String sectionId) {
        // The key contains a space and must match the getter's key exactly.
        setSharedPreferences(context, "section id", sectionId);
    }

    public String getSectionId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        return preferences.getString("section id", "");
    }

    public void saveSuperVisorId(Context context, String supervisorId) {
        setSharedPreferences(context, "supervisor id", supervisorId);
    }

    public String getSupervisorId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        return preferences.getString("supervisor id", "");
    }

    public void savechecklistId(Context context, Integer checklistId) {
        // The Integer is unboxed by putInt, so the stored value is a plain int.
        setSharedPreferences(context, "checklist id", checklistId);
    }


    public Integer getchecklistId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        // -1 means that no checklist id has been saved.
        return preferences.getInt("checklist id", -1);
    }

    public void saveIdList(Context context, ArrayList<String> listChecklistId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "user_details",
                Context.MODE_PRIVATE).edit();
        // The list is stored as a JSON array string, for example ["4","7"], in the same file as
        // the scalar values.
        editor.putString("list checklistid",
                new Gson().toJson(listChecklistId).toString());
        editor.apply();
    }

    public ArrayList<String> getIdList(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences("user_details",
                        Context.MODE_PRIVATE);

        // The default is null, not "", so with nothing saved Gson returns null rather than an
        // empty list. Callers must check for null.
        return new Gson().fromJson(prefs.getString("list checklistid", null),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }

    public void saveSubmittedSectionsList(Context context, ArrayList<String> listChecklistId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "user_details",
                Context.MODE_PRIVATE).edit();
        editor.putString("list submitted sections",
                new Gson().toJson(listChecklistId).toString());
        editor.apply();
    }

    public ArrayList<String> getSubmittedSectionsList(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences("user_details",
                        Context.MODE_PRIVATE);

        // Like getIdList, this returns null, not an empty list, until a list has been saved.
        return new Gson().fromJson(prefs.getString("list submitted sections", null),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }

    /*Save and get question answer data*/
    public void saveQuesAnswer(Context context, String answer_data) {
        // The key begins with two spaces, and getQuesAnswer must use exactly the same string.
        setSharedPreferences(context, "  question answer", answer_data);
    }

    public String getQuesAnswer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_details", Context.MODE_PRIVATE);
        return preferences.getString("  question answer", "");
    }

    //set and get hashmap for saving photos
    public HashMap<Integer, String> getImageHashMap(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences("user_details",
                        Context.MODE_PRIVATE);

        // Gson writes the Integer keys as JSON object names, for example {"3":"path"}. The
        // TypeToken turns "3" back into the Integer 3 here. The result is null if no map was ever
        // saved.
        return new Gson().fromJson(prefs.getString("images hashmap", null),
                new TypeToken<HashMap<Integer, String>>() {
                }.getType());
    }

    public void saveImageHashMap(Context context, HashMap<Integer, String> hashMap) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "user_details",
                Context.MODE_PRIVATE).edit();
        editor.putString("images hashmap",
                new Gson().toJson(hashMap).toString());
        editor.apply();
    }


}
