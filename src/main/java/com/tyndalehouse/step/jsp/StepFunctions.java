/*
 * Wraps each dotted transliteration found in running text, such as a.ga.pe, in a span with class
 * transliteration. It does this through one static method that reuses a single precompiled
 * pattern.
 */
package com.tyndalehouse.step.jsp;

import java.util.regex.Pattern;

/**
 * Static methods that the step tag library (/WEB-INF/stepFunctions.tld) offers to EL as functions.
 */
public final class StepFunctions {
    /**
     * A word made of letters (of any script, combining accents included) joined by dots, such as
     * a.ga.pe. A full stop that ends a sentence, or one followed by a digit as in John.1, joins no
     * letters and is not matched.
     */
    private static final Pattern TRANSLITERATION = Pattern.compile("\\p{L}[\\p{L}\\p{M}]*(?:\\.\\p{L}[\\p{L}\\p{M}]*)+");

    /**
     * Marks the transliterations in running text, as the tag marks a dotted argument value.
     *
     * @param text the text, written unescaped by its caller
     * @return the text with each dotted word wrapped as {@code <span class="transliteration">...</span>}
     */
    public static String markTransliteration(final String text) {
        // The $0 puts back the whole match, so text outside dotted words passes through unchanged.
        // In John.3 a digit follows the dot, so nothing there matches.
        return TRANSLITERATION.matcher(text).replaceAll("<span class=\"transliteration\">$0</span>");
    }
}
