/*
 * Realm entity holding one checklist and its sections, with Gson names that let it be read from
 * JSON. The checklist name is the primary key, so two checklists with the same name are stored as
 * a single row and cannot be kept apart.
 */
package com.dormetro.aliment.model.checklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PendingChecklistModel extends RealmObject {

	@Expose
	@SerializedName("checklistDate")
	private String checklistDate;
	private Integer checklistId;

	@PrimaryKey
	private String checklistName;

	@Expose
	@SerializedName("lastSubmittedDate")
	private String lastSubmittedDate;

	@SerializedName("sections")
	private RealmList<Sections> list_sections;

	public RealmList<Sections> getList_sections() {
		return list_sections;
	}

	public void setList_sections(RealmList<Sections> list_sections) {
		this.list_sections = list_sections;
	}

	public Integer getChecklistId() {
		return checklistId;
	}

	public void setChecklistId(Integer checklistId) {
		this.checklistId = checklistId;
	}

	public String getChecklistName() {
		return checklistName;
	}

	public void setChecklistName(String checklistName) {
		this.checklistName = checklistName;
	}

	public String getChecklistDate() {
		return checklistDate;
	}

	public void setChecklistDate(String checklistDate) {
		this.checklistDate = checklistDate;
	}

	public String getLastSubmittedDate() {
		return lastSubmittedDate;
	}

	public void setLastSubmittedDate(String lastSubmittedDate) {
		this.lastSubmittedDate = lastSubmittedDate;
	}

}
