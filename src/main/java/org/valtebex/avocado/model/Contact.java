/*
 * Plain data holder for one contact: an id, a name, a position, an organization, a department and
 * an email, each of which may stay null.
 */
package org.valtebex.avocado.model;

/**
 * Every field starts as null, and the setters store values without checks.
 */
public class Contact {
	Integer contactId;
	String name;
	String position;
	String organization;
	String department;
	String email;
	
	/**
	 * contactId has a setter but no getter here; the field is package-private, so it can be read
	 * only from this package.
	 */
	public void setContactId(Integer contactId) {
		this.contactId = contactId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getOrganization() {
		return organization;
	}
	public void setOrganization(String organization) {
		this.organization = organization;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
}
