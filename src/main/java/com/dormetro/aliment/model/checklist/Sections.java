/*
 * Realm entity for a named group of checklist questions, keyed by its string id and parcelable so
 * it can be passed whole with its question list. writeToParcel and the Parcel constructor agree on
 * one order: submitted flag, id, name, then the typed question list. Each Question in that list
 * goes through its own CREATOR.
 */
package com.dormetro.aliment.model.checklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class Sections extends RealmObject implements Parcelable {
	/**
	 * A nullable Boolean with three states (unset, submitted, not submitted), which is why the
	 * parcel uses a three-valued byte instead of a plain true or false.
	 */
	private Boolean isSectionSubmitted;
	@PrimaryKey
	private String id;
	@SerializedName("name")
	private String name;

	@SerializedName("checklistQuestions")
	private RealmList<Question> list_questions;

	public Sections() {
	}

	protected Sections(Parcel in) {
		// 0 = null, 1 = true, 2 = false
		byte tmpSectionSubmitted = in.readByte();
		setSectionSubmitted(tmpSectionSubmitted == 0 ? null: tmpSectionSubmitted == 1);
		setId(in.readString());
		setName(in.readString());
		// A freshly constructed instance has no list yet, so one is created before the parcelled
		// questions are added. A list written as null reads back as null and adds nothing.
		if (getList_questions() == null){
			setList_questions(new RealmList<>());
		}
		List<Question> questions = in.createTypedArrayList(Question.CREATOR);
		if (questions != null) {
			getList_questions().addAll(questions);
		}
	}

	public Boolean getSectionSubmitted() {
		return isSectionSubmitted;
	}

	public void setSectionSubmitted(Boolean sectionSubmitted) {
		isSectionSubmitted = sectionSubmitted;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public RealmList<Question> getList_questions() {
		return list_questions;
	}

	public void setList_questions(RealmList<Question> list_questions) {
		this.list_questions = list_questions;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// Worked mapping: null writes 0, true writes 1 and false writes 2. The reader turns 0 back
		// into null and 1 into true, and any other byte becomes false, so false never reads back
		// as null.
		parcel.writeByte((byte) (getSectionSubmitted() == null ? 0 : getSectionSubmitted() ? 1 : 2));
		parcel.writeString(getId());
		parcel.writeString(getName());
		// Every question is written through its own writeToParcel, so the question order here must
		// match what Question's Parcel constructor expects.
		parcel.writeTypedList(getList_questions());
	}

	public static final Creator<Sections> CREATOR = new Creator<Sections>() {
		@Override
		public Sections createFromParcel(Parcel in) {
			return new Sections(in);
		}

		@Override
		public Sections[] newArray(int size) {
			return new Sections[size];
		}
	};
}
