/*
 * Contract for rendering a pattern preview and describing the renderer.
 */
package com.myapp.web.logpreview.model;

public interface IPatternPreviewer {

	Preview getPreview(String pattern);

	PreviewerDescription getDescription();

}
