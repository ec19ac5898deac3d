/*
 * Serializable bean holding a previewer's name, example patterns mapped to descriptions, default
 * pattern and documentation URL. Its property names match the JSON fields the controller test
 * reads.
 */
package com.myapp.web.logpreview.model;

import java.io.Serializable;
import java.util.Map;

public class PreviewerDescription implements Serializable {

	private String name;
	/**
	 * Keys are patterns and values their descriptions; the setter stores the given map itself, and
	 * no setter checks for null.
	 */
	private Map<String, String> patternsAndDescriptions;
	private String defaultPattern;
	private String documentationUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<String, String> getPatternsAndDescriptions() {
		return patternsAndDescriptions;
	}

	public void setPatternsAndDescriptions(Map<String, String> patternsAndDescriptions) {
		this.patternsAndDescriptions = patternsAndDescriptions;
	}

	public String getDefaultPattern() {
		return defaultPattern;
	}

	public void setDefaultPattern(String defaultPattern) {
		this.defaultPattern = defaultPattern;
	}

	public String getDocumentationUrl() {
		return documentationUrl;
	}

	public void setDocumentationUrl(String documentationUrl) {
		this.documentationUrl = documentationUrl;
	}

}
