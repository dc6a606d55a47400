/*
 * Realm record for one checklist submission waiting to be sent. It holds the checklist and
 * supervisor ids, all answers packed into the single quesAnswer string, and the attached images as
 * MultipartDataModel rows. The Long id is the primary key, so two pending uploads with the same id
 * map to one stored row.
 */
package com.dormetro.aliment.model.checklist;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PendingChecklistUpload extends RealmObject {

	@PrimaryKey
	private Long Id;

	private String checklistId;

	@SerializedName("imageList")
	private RealmList<MultipartDataModel> imageList;

	@SerializedName("quesAnswer")
	private String quesAnswer;

	@SerializedName("supervisorId")
	private String supervisorId;

	public PendingChecklistUpload() {
	}

	/**
	 * Argument order differs from field order: supervisorId comes before quesAnswer, and the image
	 * list comes last, so positional calls must follow this signature and not the field layout.
	 */
	public PendingChecklistUpload(Long id, String checklistId, String supervisorId, String quesAnswer,
								  RealmList<MultipartDataModel> imageList) {
		super();
		Id = id;
		this.checklistId = checklistId;
		this.supervisorId = supervisorId;
		this.quesAnswer = quesAnswer;
		this.imageList = imageList;
	}

	public Long getId() {
		return Id;
	}

	public void setId(Long id) {
		Id = id;
	}

	public String getChecklistId() {
		return checklistId;
	}

	public void setChecklistId(String checklistId) {
		this.checklistId = checklistId;
	}

	public String getSupervisorId() {
		return supervisorId;
	}

	public void setSupervisorId(String supervisorId) {
		this.supervisorId = supervisorId;
	}

	public String getQuesAnswer() {
		return quesAnswer;
	}

	public void setQuesAnswer(String quesAnswer) {
		this.quesAnswer = quesAnswer;
	}

	public RealmList<MultipartDataModel> getImageList() {
		return imageList;
	}

	public void setImageList(RealmList<MultipartDataModel> imageList) {
		this.imageList = imageList;
	}

}
