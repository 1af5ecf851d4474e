package com.ln.shaketounlock;

/** One entry of the other-apps list on the settings screen. */
public class AppItem {

	/**
	 * All three values are fixed at construction. There are no setters.
	 */
	private String title;
	private String description;
	private String link;

	public AppItem(String title, String description, String link) {
		this.title = title;
		this.description = description;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}
}
