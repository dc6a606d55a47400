/*
 * Realm-stored pair of a numeric id and an image path, kept in an upload's image list; it has no
 * primary key, so identical pairs can be stored more than once.
 */
package com.dormetro.aliment.model.checklist;

import io.realm.RealmObject;

public class MultipartDataModel extends RealmObject {

	Integer Id;
	String imagePath;

	public MultipartDataModel() {
	}

	public MultipartDataModel(Integer id, String imagePath) {
		super();
		Id = id;
		this.imagePath = imagePath;
	}

	public Integer getId() {
		return Id;
	}

	public void setId(Integer id) {
		Id = id;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

}
