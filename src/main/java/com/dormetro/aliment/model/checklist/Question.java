/*
 * Realm entity for one checklist question and the user's answer state: selected option, answer
 * value, comment, photo, and an optional attached PendingTaskModel with a flag marking it as
 * added. Each constructor first sets checkedId and answerValue to -1, meaning not yet set, before
 * any input is applied. The class is parcelable: writeToParcel and the Parcel constructor share
 * one field order, and the nested task goes through its own writeParcelable and CREATOR pair.
 * questionId is the primary key, so the same id always refers to one stored question.
 */
package com.dormetro.aliment.model.checklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Question extends RealmObject implements Parcelable{

	private int answerValue;

	private int checkedId;

	private String comment;
	private boolean isTaskAdded = false;
	private PendingTaskModel pendingTaskModel;
	private String photo;

	@Expose
	@SerializedName("question")
	private String question;

	@PrimaryKey
	private int questionId;

	public Question() {
		isTaskAdded = false;
		checkedId = -1;
		answerValue = -1;
	}

	/**
	 * The defaults set first are all overwritten by the arguments below, so the object matches its
	 * arguments exactly. A caller that wants the unset state must pass -1 for checkedId and
	 * answerValue itself.
	 */
	public Question(int questionId, String question, boolean isTaskAdded,
			PendingTaskModel pendingTaskModel, int checkedId, int answerValue,
			String comment, String photo) {
		super();
		this.isTaskAdded = false;
		this.checkedId = -1;
		this.answerValue = -1;
		this.questionId = questionId;
		this.question = question;
		this.isTaskAdded = isTaskAdded;
		this.pendingTaskModel = pendingTaskModel;
		this.checkedId = checkedId;
		this.answerValue = answerValue;
		this.comment = comment;
		this.photo = photo;
	}

	/**
	 * The read order must match writeToParcel: id, text, task flag byte, nested task, checked id,
	 * answer value, comment, photo. Any nonzero flag byte reads as true, and the -1 defaults above
	 * are always replaced by the parcelled values.
	 */
	protected Question(Parcel in) {
		isTaskAdded = false;
		checkedId = -1;
		answerValue = -1;
		questionId = in.readInt();
		question = in.readString();
		isTaskAdded = in.readByte() != 0;
		pendingTaskModel = in.readParcelable(PendingTaskModel.class.getClassLoader());
		checkedId = in.readInt();
		answerValue = in.readInt();
		comment = in.readString();
		photo = in.readString();
	}

	public static final Creator<Question> CREATOR = new Creator<Question>() {
		@Override
		public Question createFromParcel(Parcel in) {
			return new Question(in);
		}

		@Override
		public Question[] newArray(int size) {
			return new Question[size];
		}
	};

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public boolean isTaskAdded() {
		return isTaskAdded;
	}

	public void setTaskAdded(boolean taskAdded) {
		isTaskAdded = taskAdded;
	}

	public PendingTaskModel getPendingTaskModel() {
		return pendingTaskModel;
	}

	public void setPendingTaskModel(PendingTaskModel pendingTaskModel) {
		this.pendingTaskModel = pendingTaskModel;
	}

	public int getCheckedId() {
		return checkedId;
	}

	public void setCheckedId(int checkedId) {
		this.checkedId = checkedId;
	}

	public int getAnswerValue() {
		return answerValue;
	}

	public void setAnswerValue(int answerValue) {
		this.answerValue = answerValue;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(questionId);
		parcel.writeString(question);
		// The boolean travels as one byte, 1 for true and 0 for false, matching the nonzero test
		// on read.
		parcel.writeByte((byte) (isTaskAdded ? 1 : 0));
		parcel.writeParcelable(pendingTaskModel, i);
		parcel.writeInt(checkedId);
		parcel.writeInt(answerValue);
		parcel.writeString(comment);
		parcel.writeString(photo);
	}
}
