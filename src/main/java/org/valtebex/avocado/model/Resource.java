/*
 * Mutable holder for a resource's id, name and url.
 */
package org.valtebex.avocado.model;

public class Resource {
	/**
	 * Has a setter but no getter.
	 */
	Integer resourceId;
	String name;
	String url;
	
	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
