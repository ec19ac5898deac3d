/*
 * Mutable result of one preview render, filled through setters and serialized to JSON by Jackson;
 * it is also marked Serializable.
 */
package com.myapp.web.logpreview.model;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.DateSerializer;

import java.io.Serializable;
import java.util.Date;

public class Preview implements Serializable {

	/**
	 * Stays 0 until the REST controller stamps a sequence number.
	 */
	private long id;
	private String pattern;
	private String logger;
	private Date created;
	/**
	 * Elapsed milliseconds, measured around the rendering call.
	 */
	private long renderDuration;
	private String preview;
	/**
	 * Set when rendering threw, in which case preview stays null.
	 */
	private Throwable error;
	
	public Preview() {

	}

	/**
	 * Leaves id at 0 and error null.
	 */
	public Preview(String pattern, String logger, Date created, long renderDuration, String preview) {
		this();
		this.pattern = pattern;
		this.logger = logger;
		this.created = created;
		this.renderDuration = renderDuration;
		this.preview = preview;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	/**
	 * Jackson's DateSerializer writes the date according to the mapper's date settings, by default
	 * as epoch milliseconds.
	 */
	@JsonSerialize(using = DateSerializer.class)
	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public long getRenderDuration() {
		return renderDuration;
	}
	public void setRenderDuration(long renderDuration) {
		this.renderDuration = renderDuration;
	}
	
	public String getLogger() {
		return logger;
	}

	public void setLogger(String logger) {
		this.logger = logger;
	}

	public Throwable getError() {
		return error;
	}

	public void setError(Throwable error) {
		this.error = error;
	}

	@Override
	public String toString() {
		// Prints only the preview's length: a 42-char preview gives preview=(42 chars), and null
		// gives 0. The error is left out.
		return "PatternPreview{" + "id='" + id + '\''
				+ ", pattern='" + pattern + '\'' + ", logger='" + logger
				+ '\'' +", created=" + created + ", renderDuration='"
				+ renderDuration + '\'' +", preview=(" + (preview == null ? 0 : preview.length()) + " chars)"
				+ '}';
	}

}
