/*
 * Renders a Logback pattern against sample events, one per level, and gives the logback previewer
 * its name, default pattern, documentation link and example patterns. previewImpl builds a new
 * logger context and layout on every call. A pattern the layout cannot start becomes an
 * IllegalArgumentException carrying the context's last status. Otherwise it concatenates the
 * layout output for each level in order.
 */
package com.myapp.web.logpreview.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.PatternLayout;
import ch.qos.logback.classic.spi.LoggingEvent;
import ch.qos.logback.core.status.Status;

@Named
public class LogbackPatternPreview extends AbstractPatternPreview {

	private static final String INITIAL_PATTERN = "%d{HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n";

	/**
	 * Order matters: previewImpl emits lines in this order, TRACE first and ERROR last.
	 */
	private static final Level[] LEVELS = { Level.TRACE, Level.DEBUG, Level.INFO, Level.WARN, Level.ERROR };

	@Override
	public String getInitialPattern() {
		return INITIAL_PATTERN;
	}

	@Override
	public String getDocumentationHref() {
		return "https://logback.qos.ch/manual/layouts.html#conversionWord";
	}

	@Override
	public String getName() {
		return "logback";
	}

	/**
	 * Lays out one sample event per level, TRACE to ERROR, in a LoggerContext of its own.
	 * The ERROR event carries TESTERROR.
	 */
	@Override
	public String previewImpl(String pattern) throws Exception {
		// A fresh context per call keeps each call's status list separate, so the last status
		// belongs to this pattern.
		LoggerContext context = new LoggerContext();
		PatternLayout layout = new PatternLayout();
		layout.setContext(context);
		layout.setPattern(pattern);
		layout.start();
		// Logback's start() records a bad pattern as a status and leaves the layout unstarted
		// rather than throwing.
		if (!layout.isStarted()) {
			List<Status> statuses = context.getStatusManager().getCopyOfStatusList();
			Status last = statuses.get(statuses.size() - 1);
			throw new IllegalArgumentException(last.getMessage(), last.getThrowable());
		}
		StringBuilder sb = new StringBuilder();
		for (Level level : LEVELS) {
			// Only the ERROR line gets a throwable, so exception converters such as %ex print
			// output under that line alone.
			Throwable error = level == Level.ERROR ? TESTERROR : null;
			LoggingEvent event = new LoggingEvent(getClass().getName(), context.getLogger(getClass()), level,
					sampleMessage(), error, null);
			sb.append(layout.doLayout(event));
		}
		return sb.toString();
	}

	@Override
	public Map<String, String> getExamplePatterns() {
		// LinkedHashMap keeps insertion order, so the default pattern is listed first.
		Map<String, String> examples = new LinkedHashMap<>();
		examples.put(INITIAL_PATTERN, "Time, thread, level, logger and message");
		examples.put("%-5level %msg%n", "Level and message only");
		examples.put("%d{ISO8601} %-5level %logger - %msg%n", "Full date, level and whole logger name");
		examples.put("%r %-5level %C.%M:%L - %msg%n", "Milliseconds since start, caller class, method and line");
		examples.put("%d %level %msg%n%ex{short}", "Date, level, message and only the first line of an error");
		return examples;
	}

}
