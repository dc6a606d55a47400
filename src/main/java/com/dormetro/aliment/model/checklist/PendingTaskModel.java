/*
 * Realm entity for a task attached to a Question, holding a comment, an image path, a priority and
 * City, Branch, Department and Category objects. It also travels in an Android Parcel:
 * writeToParcel writes the fields in a fixed order, and CREATOR hands the Parcel to the protected
 * constructor, which reads them back in that same order. The two methods must therefore change
 * together, or every later value is read into the wrong field. Priority is the primary key, so two
 * tasks with equal priority strings cannot be stored as separate rows.
 */
package com.dormetro.aliment.model.checklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormetro.aliment.web.response.Branch;
import com.dormetro.aliment.web.response.Category;
import com.dormetro.aliment.web.response.City;
import com.dormetro.aliment.web.response.Department;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PendingTaskModel extends RealmObject implements Parcelable {
	private Branch branch;
	private Category category;
	private City city;
	private String comment;
	private Department department;
	private String imagePath;
	/**
	 * As the primary key, this string must be unique among stored tasks; a second task with the
	 * same priority maps to the existing row and is not added beside it.
	 */
	@PrimaryKey
	private String Priority;

	public PendingTaskModel() {
	}

	public PendingTaskModel(String comment, String imagePath, String priority,
			City city, Branch branch,
			Department department, Category category) {
		this.comment = comment;
		this.imagePath = imagePath;
		this.Priority = priority;
		this.city = city;
		this.branch = branch;
		this.department = department;
		this.category = category;
	}

	/**
	 * Reads through the setters in exactly the order writeToParcel wrote: comment, image path and
	 * priority, then city, branch, department and category. Each nested object is read with its
	 * own class's loader so that its Parcelable creator can be found.
	 */
	protected PendingTaskModel(Parcel in) {
		setComment(in.readString());
		setImagePath(in.readString());
		setPriority(in.readString());
		setCity(in.readParcelable(City.class.getClassLoader()));
		setBranch(in.readParcelable(Branch.class.getClassLoader()));
		setDepartment(in.readParcelable(Department.class.getClassLoader()));
		setCategory(in.readParcelable(Category.class.getClassLoader()));
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getPriority() {
		return Priority;
	}

	public void setPriority(String priority) {
		Priority = priority;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public Branch getBranch() {
		return branch;
	}

	public void setBranch(Branch branch) {
		this.branch = branch;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(getComment());
		parcel.writeString(getImagePath());
		parcel.writeString(getPriority());
		// writeParcelable accepts null and writes a marker that readParcelable turns back into
		// null, so an unset city, branch, department or category survives the round trip.
		parcel.writeParcelable(getCity(), i);
		parcel.writeParcelable(getBranch(), i);
		parcel.writeParcelable(getDepartment(), i);
		parcel.writeParcelable(getCategory(), i);
	}

	public static final Creator<PendingTaskModel> CREATOR = new Creator<PendingTaskModel>() {
		@Override
		public PendingTaskModel createFromParcel(Parcel in) {
			return new PendingTaskModel(in);
		}

		@Override
		public PendingTaskModel[] newArray(int size) {
			return new PendingTaskModel[size];
		}
	};
}
