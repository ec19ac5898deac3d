/*
 * Base for previewers. Subclasses render a pattern and supply a name, documentation link, default
 * pattern and examples. getPreview wraps rendering in a Preview that records timing and any
 * failure, and getDescription gathers the subclass metadata. sampleMessage gives subclasses random
 * filler text.
 */
package com.myapp.web.logpreview.model;

import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.apache.chemistry.opencmis.util.content.loremipsum.LoremIpsum;

public abstract class AbstractPatternPreview implements IPatternPreviewer {

	/**
	 * Sample three-level cause chain that subclasses can log to show how errors render.
	 */
	protected static final Throwable TESTERROR = new Throwable(
			"An error would look like this. Nothing bad happened, for now :)",
			new RuntimeException("example cause",
					new Throwable("example root cause")));

	private final LoremIpsum loremIpsum = new LoremIpsum();
	private final Random random = new Random();
	
	public abstract String getInitialPattern();
	public abstract String getDocumentationHref();

	public abstract String getName();

	public abstract String previewImpl(String pattern) throws Exception;

	public abstract Map<String, String> getExamplePatterns();

	/**
	 * Generates 1-3 random sentences. Returns the whole message in a single String
	 */
	protected final String sampleMessage() {
		StringBuilder sb = new StringBuilder();
		// nextInt(3) yields 0 to 2, so one to three sentences.
		int limit = 1 + random.nextInt(3);
		for (int i = 0; i < limit; i++) {
			// The separator goes only between sentences, so there is no leading space.
			if (sb.length()>0) sb.append(' ');
			sb.append(loremIpsum.generateSentence(false));
		}
		return sb.toString();
	}

	@Override
	public Preview getPreview(String pattern) {
		long start = System.currentTimeMillis();

		Preview preview = new Preview();
		preview.setLogger(getName());
		preview.setCreated(new Date());
		preview.setPattern(pattern);
		
		try {
			preview.setPreview(previewImpl(pattern));
		} catch (Exception e) {
			// Failures are stored in the preview instead of thrown, so callers still get a result.
			preview.setError(e);
			return preview;
		} finally {
			// Runs on both paths, including before the early return, so a failed render still
			// reports its duration.
			preview.setRenderDuration(System.currentTimeMillis() - start);
		}
		return preview;
	}

	@Override
	public PreviewerDescription getDescription() {

		PreviewerDescription description = new PreviewerDescription();
		description.setName(getName());
		description.setPatternsAndDescriptions(getExamplePatterns());
		description.setDefaultPattern(getInitialPattern());
		description.setDocumentationUrl(getDocumentationHref());
		return description;
	}

}
