/*
 * Checks that markTransliteration wraps dotted letter sequences, whether alone or inside a
 * sentence, and leaves dots that join no letters untouched.
 */
package com.tyndalehouse.step.jsp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StepFunctionsTest {
    private static final String MARKED = "<span class=\"transliteration\">%s</span>";

    @Test
    public void marksDottedWordsOnly() {
        assertEquals(String.format(MARKED, "a.ga.pe"), StepFunctions.markTransliteration("a.ga.pe"));
        assertEquals("Both " + String.format(MARKED, "a.ga.pe") + " and " + String.format(MARKED, "e.lé.os") + " mean love.",
                StepFunctions.markTransliteration("Both a.ga.pe and e.lé.os mean love."));
        // John.3 stays plain because a digit follows the dot, and the final John. stays plain
        // because nothing follows its dot.
        assertEquals("Love, as in John.3 and in John.", StepFunctions.markTransliteration("Love, as in John.3 and in John."));
    }
}
