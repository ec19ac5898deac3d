/*
 * Spring MVC tests that drive the REST endpoints through the servlet configuration and check the
 * JSON they return. They cover a rendered preview, the previewer description and a pattern Logback
 * rejects.
 */
package com.myapp.web.logpreview.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.net.URI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("file:src/main/webapp/WEB-INF/logpreview-servlet.xml")
public class PatternServiceControllerTest {

	@Autowired
	private WebApplicationContext context;

	private MockMvc mockMvc;

	@Before
	public void setUp() {
		// Building from the whole web context sends requests through the real controllers and
		// configuration.
		mockMvc = MockMvcBuilders.webAppContextSetup(context).build();
	}

	private JsonNode getJson(String url) throws Exception {
		// Fails unless the status is 200, so the broken-pattern test also expects 200 and checks
		// the error in the body.
		String body = mockMvc.perform(get(URI.create(url))).andExpect(status().isOk())
				.andReturn().getResponse().getContentAsString();
		return new ObjectMapper().readTree(body);
	}

	@Test
	public void previewRendersOneLinePerLevelWithIdsOneApart() throws Exception {
		// %25 decodes to '%' and %20 to a space, giving the path pattern "%-5level %msg%n".
		JsonNode first = getJson("/rest/preview/%25-5level%20%25msg%25n");
		JsonNode second = getJson("/rest/preview/%25-5level%20%25msg%25n");

		assertEquals("%-5level %msg%n", first.get("pattern").asText());
		assertEquals("logback", first.get("logger").asText());
		assertTrue(first.get("error").isNull());
		// \R matches any line break, so the separator %n produces on the platform does not matter.
		String[] lines = first.get("preview").asText().split("\\R");
		// %-5level pads to five characters, so INFO and WARN carry an extra space before the
		// pattern's own.
		String[] starts = { "TRACE ", "DEBUG ", "INFO  ", "WARN  ", "ERROR " };
		for (int i = 0; i < starts.length; i++) {
			// Length beyond the prefix shows a message follows the level.
			assertTrue(lines[i], lines[i].startsWith(starts[i]) && lines[i].length() > starts[i].length());
		}
		assertTrue(first.get("preview").asText().contains("Caused by: java.lang.RuntimeException: example cause"));
		// Two calls in a row must get ids exactly one apart.
		assertEquals(first.get("id").asLong() + 1, second.get("id").asLong());
	}

	@Test
	public void descriptionNamesLogbackAndItsPatterns() throws Exception {
		JsonNode description = getJson("/rest/description");

		assertEquals("logback", description.get("name").asText());
		String defaultPattern = description.get("defaultPattern").asText();
		assertTrue(description.get("patternsAndDescriptions").has(defaultPattern));
		assertTrue(description.get("documentationUrl").asText().startsWith("https://logback.qos.ch/"));
	}

	@Test
	public void brokenPatternComesBackAsErrorInTheJson() throws Exception {
		// %7B decodes to '{', leaving "%d{" with its option unclosed.
		JsonNode preview = getJson("/rest/preview/%25d%7B");

		assertTrue(preview.get("preview").isNull());
		assertTrue(preview.get("error").get("message").asText().contains("%d{"));
		assertTrue(preview.get("id").asLong() > 0);
	}

}
