/*
 * Starts an embedded Tomcat serving src/main/webapp under /sample-search, fetches the page once
 * and then checks the HTML of its two sample searches. The page is read into a string inside the
 * try, and the finally stops and destroys the server before any assertion runs. The page is then
 * split on the input-group span so that each sample is checked on its own. For each sample,
 * argSpans pulls out the argument spans in page order.
 */
package org.apache.jsp.tag.websearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.startup.Tomcat;
import org.junit.Test;

/**
 * Serves the web app from src/main/webapp in Tomcat 7 and reads the sample searches on its page.
 */
public class SampleSearchPageTest {
    /**
     * Matches one argSelect span with any further classes and plain text inside. The [^<]* keeps a
     * match from running on into the next span.
     */
    private static final Pattern ARG_SPAN = Pattern.compile("<span class=\"argSelect [^\"]*\">[^<]*</span>");

    @Test
    public void pageRendersEachSampleSearch() throws Exception {
        final Tomcat tomcat = new Tomcat();
        // Tomcat keeps its work files under this base directory inside target.
        tomcat.setBaseDir(new File("target/tomcat-test").getAbsolutePath());
        // Port 0 lets the system pick a free port, which getLocalPort reads back after start.
        tomcat.setPort(0);
        // One request a connection, so that no kept-alive connection holds up the stop.
        tomcat.getConnector().setAttribute("maxKeepAliveRequests", "1");
        tomcat.addWebapp("/sample-search", new File("src/main/webapp").getAbsolutePath());
        final String page;
        tomcat.start();
        try {
            final URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/sample-search/");
            try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
                // The \A delimiter matches only at the start of input, so next returns the whole
                // response as one token.
                page = scanner.useDelimiter("\\A").next();
            }
        } finally {
            tomcat.stop();
            tomcat.destroy();
        }

        assertFalse(page, page.contains("???"));
        final String[] samples = page.split("<span class=\"input-group\">");
        // The split leaves the text before the first span at index 0, so three pieces mean exactly
        // two samples.
        assertEquals(page, 3, samples.length);
        final String greek = samples[1];
        final String text = samples[2];

        // The q parameter of the link repeats the search, with | between its arguments.
        assertTrue(greek, greek.startsWith("\n<a href=\"?q=version=ESV|reference=John.3|greekMeanings=a.ga.pe\" title=\"Click to try this search\">"));
        assertEquals(Arrays.asList(
                "<span class=\"argSelect select-version\">ESV</span>",
                "<span class=\"argSelect select-reference\">John 3</span>",
                "<span class=\"argSelect select-greekMeanings transliteration\">a.ga.pe</span>"), argSpans(greek));
        assertTrue(greek, greek.contains("<div class=\"interlinearLinks\">"));
        assertTrue(greek, greek.contains("INTERLINEAR'>Hebrew interlinear</a>"));
        assertTrue(greek, greek.contains("INTERLINEAR'>Greek interlinear</a>"));
        assertTrue(greek, greek.contains("<div class=\"explanationText\">Finds John 3 in the ESV with the verses where the Greek word "
                + "<span class=\"transliteration\">a.ga.pe</span> (love) stands.</div>"));

        // The second sample has fewer arguments, one of them empty, and no interlinear links.
        assertTrue(text, text.startsWith("\n<a href=\"?q=text=light\" title=\"Click to try this search\">"));
        assertEquals(Arrays.asList("<span class=\"argSelect select-text\">light</span>"), argSpans(text));
        assertFalse(text, text.contains("interlinearLinks"));
        assertTrue(text, text.contains("<div class=\"explanationText\">Finds the word light in every verse.</div>"));
    }

    /**
     * Collects every ARG_SPAN match in the order found. An empty list means the sample has no
     * argument spans.
     */
    private static List<String> argSpans(final String sample) {
        final List<String> spans = new ArrayList<String>();
        final Matcher matcher = ARG_SPAN.matcher(sample);
        while (matcher.find()) {
            spans.add(matcher.group());
        }
        return spans;
    }
}
