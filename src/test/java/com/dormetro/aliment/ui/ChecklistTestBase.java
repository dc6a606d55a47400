package com.dormetro.aliment.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormetro.aliment.AppTestBase;
import com.dormetro.aliment.Device;
import com.dormetro.aliment.app.AlimentApp;
import com.dormetro.aliment.preferences.PreferenceData;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the checklist tests share: reaching a checklist's sections, answering them, reading lists. */
abstract class ChecklistTestBase extends AppTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected final PreferenceData prefs = new PreferenceData();

    /** Logs in as the auditor, whose Checklist section opens first, and waits for its lists. */
    protected Device openChecklists() throws Exception {
        return logIn("auditor", "auditor123").waitSeconds(1);
    }

    /** Taps the first pending checklist, picks the first supervisor and proceeds to the sections. */
    protected Device openSections() throws Exception {
        return openChecklists().tapRow("rv_pending", 0).click("tv_pick_name").tapRow("rv_list", 0).click("tv_proceed");
    }

    /** Opens the section at that row, answers each question Yes and submits it. */
    protected Device submitSection(int row) {
        device.tapRow("rv_list", row);
        for (int q = 0; q < ((RecyclerView) device.find("rv_list")).getAdapter().getItemCount(); q++) {
            device.clickInRow("rv_list", q, "rb_yes");
        }
        return device.click("tv_submit").waitSeconds(1.5);
    }

    /** In an open section, answers that question with a comment and a photo from the camera. */
    protected Device commentWithPhoto(int question, String comment) throws Exception {
        device.clickInRow("rv_list", question, "rb_comment").type("et_concern", comment).click("rl_image").allow().camera();
        return device.click("tv_submit");
    }

    /** The text of view ID in each row of a list, scrolling to every row. */
    protected List<String> column(String listId, String id) {
        RecyclerView list = (RecyclerView) device.find(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            device.settle();
            texts.add(rowText(list, i, id));
        }
        return texts;
    }

    private String rowText(RecyclerView list, int position, String id) {
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(
                context.getResources().getIdentifier(id, "id", context.getPackageName()));
        return view == null || view.getVisibility() != View.VISIBLE ? "" : ((TextView) view).getText().toString();
    }

    protected String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    protected <T extends io.realm.RealmModel> List<T> stored(Class<T> type) {
        return AlimentApp.getRealmDatabaseInstance().where(type).findAll();
    }
}
