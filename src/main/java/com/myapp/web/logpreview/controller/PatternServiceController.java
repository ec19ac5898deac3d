/*
 * Exposes one injected previewer over REST under /rest. A GET on /preview/{pattern} renders the
 * path segment and stamps the result with a sequence id. A GET on /description returns the
 * previewer's description unchanged.
 */
package com.myapp.web.logpreview.controller;

import com.myapp.web.logpreview.model.IPatternPreviewer;
import com.myapp.web.logpreview.model.Preview;
import com.myapp.web.logpreview.model.PreviewerDescription;

import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/rest")
public class PatternServiceController {

	/**
	 * Shared by all requests; incrementAndGet gives concurrent callers distinct ids, the first
	 * being 1.
	 */
	private AtomicLong counter = new AtomicLong();
	
	@Inject
	private IPatternPreviewer previewImpl;
	
	@RequestMapping(value="/preview/{pattern}", method=RequestMethod.GET)
	@ResponseBody
	public Preview getPreview(@PathVariable String pattern) {
		Preview preview = previewImpl.getPreview(pattern);
		// Replaces whatever id the previewer set, which is 0 for a fresh Preview.
		preview.setId(counter.incrementAndGet());
		return preview;
	}
	
	@RequestMapping(value="/description", method=RequestMethod.GET)
	@ResponseBody
	public PreviewerDescription getPreviewerDescription() {
		return previewImpl.getDescription();
	}

	/**
	 * Lets the previewer be set without field injection.
	 */
	public void setPreviewImpl(IPatternPreviewer previewImpl) {
		this.previewImpl = previewImpl;
	}
	
}
