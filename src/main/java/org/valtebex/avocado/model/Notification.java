/*
 * Holds one notification: an id, a description, a date text, and the id and name of a father along
 * with the name of a child.
 */
package org.valtebex.avocado.model;

/**
 * Every field starts as null, and the setters store values without checks.
 */
public class Notification {
	Integer notificationId;
	String description;
	String date;
	Integer father;
	String childName;
	String fatherName;
	
	/**
	 * notificationId has a setter but no getter; only package code can read it.
	 */
	public void setNotificationId(Integer notificationId) {
		this.notificationId = notificationId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	/**
	 * father holds an id while fatherName holds a text; nothing here checks that the two describe
	 * the same entry.
	 */
	public Integer getFather() {
		return father;
	}
	public void setFather(Integer father) {
		this.father = father;
	}
	public String getChildName() {
		return childName;
	}
	public void setChildName(String childName) {
		this.childName = childName;
	}
	public String getFatherName() {
		return fatherName;
	}
	public void setFatherName(String fatherName) {
		this.fatherName = fatherName;
	}
}
