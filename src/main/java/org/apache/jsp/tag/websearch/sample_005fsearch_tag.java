/*
 * Renders one sample search as HTML: a link to sampleURL whose title is a localized message,
 * wrapping up to five argument spans, followed by optional interlinear links and a localized
 * explanation. Each attribute setter stores its value in a field and in the wrapped JspContext,
 * and doTag copies the non-null values into page scope so the EL expressions can read them by
 * name. doTag obtains the tag-handler pools on entry and releases them in its finally block. In
 * between, each write helper borrows a JSTL c:if or fmt:message handler, runs it against the page
 * context and returns it to its pool. A SKIP_PAGE result from any handler ends rendering by
 * throwing SkipPageException.
 */
package org.apache.jsp.tag.websearch;

import com.tyndalehouse.step.jsp.StepFunctions;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspContextWrapper;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.functions.Functions;
import org.apache.taglibs.standard.tag.rt.core.IfTag;
import org.apache.taglibs.standard.tag.rt.fmt.MessageTag;
import org.apache.tomcat.InstanceManager;

/**
 * A simple tag, so the container calls setJspContext, then the attribute setters, then doTag, on a
 * new instance for each use. Classic-tag children cannot take it as a parent directly and are
 * given a TagAdapter instead.
 */
public final class sample_005fsearch_tag extends SimpleTagSupport implements
        JspSourceDependent {
    /**
     * Binds the EL name fn:contains to the JSTL Functions method; it is set in the static block
     * and passed to every evaluation that uses that function.
     */
    private static ProtectedFunctionMapper containsFunctionMapper;
    /**
     * Binds step:markTransliteration to StepFunctions so the explanation text can be evaluated
     * through it.
     */
    private static ProtectedFunctionMapper markTransliterationFunctionMapper;
    /**
     * Gives doTag access to the application's EL expression factory in jspInit.
     */
    private static final JspFactory jspFactory;
    /**
     * Holds a single entry for the tag library descriptor this tag depends on, and getDependants
     * returns it.
     */
    private static Map<String, Long> _jspx_dependants;
    /**
     * Holds the JspContextWrapper made in setJspContext, not the caller's context; every attribute
     * and EL lookup in this class goes through it.
     */
    private JspContext jspContext;
    private Writer sout;
    /**
     * Pools fmt:message handlers that set only a key, for the fixed message keys.
     */
    private TagHandlerPool messageKeyTagPool;
    /**
     * Pools the c:if handlers used for the five argument spans and the interlinear block.
     */
    private TagHandlerPool ifTestTagPool;
    /**
     * Pools fmt:message handlers that set both a key and a var, keeping them apart from handlers
     * that set only a key.
     */
    private TagHandlerPool messageVarKeyTagPool;
    private ExpressionFactory expressionFactory;
    /**
     * Obtained in jspInit alongside the pools.
     */
    private InstanceManager instanceManager;
    /**
     * The attribute values are kept here for the getters; EL reads the copies stored under the
     * same names in the context.
     */
    private String option4;
    private String option4type;
    private String option5;
    private String option5type;
    private String explanation;
    private String sampleURL;
    private String showInterlinear;
    private String option1;
    private String option1type;
    private String option2;
    private String option2type;
    private String option3;
    private String option3type;

    /**
     * The wrapper gives this tag its own page scope over the caller's context, so attributes set
     * here and in doTag do not land in the caller's page scope. syncEndTagFile in doTag passes
     * results back at the end.
     */
    public void setJspContext(final JspContext ctx) {
        super.setJspContext(ctx);
        this.jspContext = new JspContextWrapper(ctx, null, null, null, null);
    }

    /**
     * Returns the wrapper, not the context passed in, so the PageContext cast in doTag and every
     * EL evaluation go through it.
     */
    public JspContext getJspContext() {
        return this.jspContext;
    }

    public String getOption4() {
        return option4;
    }

    /**
     * Each setter needs setJspContext to have run first, because it writes into jspContext. It
     * stores the value in the field and sets the attribute in one expression, so a null value is
     * passed straight to setAttribute.
     */
    public void setOption4(final String option4) {
        this.jspContext.setAttribute("option4", this.option4 = option4);
    }

    public String getOption4type() {
        return option4type;
    }

    public void setOption4type(final String option4type) {
        this.jspContext.setAttribute("option4type", this.option4type = option4type);
    }

    public String getOption5() {
        return option5;
    }

    public void setOption5(final String option5) {
        this.jspContext.setAttribute("option5", this.option5 = option5);
    }

    public String getOption5type() {
        return option5type;
    }

    public void setOption5type(final String option5type) {
        this.jspContext.setAttribute("option5type", this.option5type = option5type);
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(final String explanation) {
        this.jspContext.setAttribute("explanation", this.explanation = explanation);
    }

    public String getSampleURL() {
        return sampleURL;
    }

    public void setSampleURL(final String sampleURL) {
        this.jspContext.setAttribute("sampleURL", this.sampleURL = sampleURL);
    }

    public String getShowInterlinear() {
        return showInterlinear;
    }

    public void setShowInterlinear(final String showInterlinear) {
        this.jspContext.setAttribute("showInterlinear", this.showInterlinear = showInterlinear);
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(final String option1) {
        this.jspContext.setAttribute("option1", this.option1 = option1);
    }

    public String getOption1type() {
        return option1type;
    }

    public void setOption1type(final String option1type) {
        this.jspContext.setAttribute("option1type", this.option1type = option1type);
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(final String option2) {
        this.jspContext.setAttribute("option2", this.option2 = option2);
    }

    public String getOption2type() {
        return option2type;
    }

    public void setOption2type(final String option2type) {
        this.jspContext.setAttribute("option2type", this.option2type = option2type);
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(final String option3) {
        this.jspContext.setAttribute("option3", this.option3 = option3);
    }

    public String getOption3type() {
        return option3type;
    }

    public void setOption3type(final String option3type) {
        this.jspContext.setAttribute("option3type", this.option3type = option3type);
    }

    /**
     * Returns the static one-entry map filled in the static block.
     */
    public Map<String, Long> getDependants() {
        return sample_005fsearch_tag._jspx_dependants;
    }

    /**
     * Runs at the start of every doTag call, so the pools and factories are obtained for each
     * render rather than once per instance. All three pools come from the same config.
     */
    private void jspInit(final ServletConfig config) {
        this.messageKeyTagPool = TagHandlerPool.getTagHandlerPool(config);
        this.ifTestTagPool = TagHandlerPool.getTagHandlerPool(config);
        this.messageVarKeyTagPool = TagHandlerPool.getTagHandlerPool(config);
        this.expressionFactory = sample_005fsearch_tag.jspFactory.getJspApplicationContext(config.getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(config);
    }

    /**
     * Called from the finally block in doTag, so the pools are released after every render,
     * whether it succeeded or failed.
     */
    public void _jspDestroy() {
        this.messageKeyTagPool.release();
        this.ifTestTagPool.release();
        this.messageVarKeyTagPool.release();
    }

    public void doTag() throws JspException, IOException {
        // The cast holds because getJspContext returns the JspContextWrapper made in
        // setJspContext, which is a PageContext. The config and the writer therefore both come
        // through the wrapper.
        final PageContext pageContext = (PageContext) this.getJspContext();
        final ServletConfig config = pageContext.getServletConfig();
        // This writer comes from the wrapper; the helpers fetch theirs from pageContext, which is
        // the same wrapper.
        JspWriter out = this.jspContext.getOut();
        // Must run before any helper is called, because the helpers take handlers from the pools
        // created here.
        this.jspInit(config);
        // Makes EL functions and implicit objects resolve against the wrapper while the body runs.
        // The finally block puts the outer context back.
        this.jspContext.getELContext().putContext(JspContext.class, this.jspContext);
        // Null attributes are skipped, so an attribute the caller left out stays absent. Its "not
        // empty" test then evaluates false and its span is not written.
        if (this.getOption4() != null) {
            pageContext.setAttribute("option4", this.getOption4());
        }
        if (this.getOption4type() != null) {
            pageContext.setAttribute("option4type", this.getOption4type());
        }
        if (this.getOption5() != null) {
            pageContext.setAttribute("option5", this.getOption5());
        }
        if (this.getOption5type() != null) {
            pageContext.setAttribute("option5type", this.getOption5type());
        }
        if (this.getExplanation() != null) {
            pageContext.setAttribute("explanation", this.getExplanation());
        }
        if (this.getSampleURL() != null) {
            pageContext.setAttribute("sampleURL", this.getSampleURL());
        }
        if (this.getShowInterlinear() != null) {
            pageContext.setAttribute("showInterlinear", this.getShowInterlinear());
        }
        if (this.getOption1() != null) {
            pageContext.setAttribute("option1", this.getOption1());
        }
        if (this.getOption1type() != null) {
            pageContext.setAttribute("option1type", this.getOption1type());
        }
        if (this.getOption2() != null) {
            pageContext.setAttribute("option2", this.getOption2());
        }
        if (this.getOption2type() != null) {
            pageContext.setAttribute("option2type", this.getOption2type());
        }
        if (this.getOption3() != null) {
            pageContext.setAttribute("option3", this.getOption3());
        }
        if (this.getOption3type() != null) {
            pageContext.setAttribute("option3type", this.getOption3type());
        }
        // Output order matters here: the message tag writes the title text between the opening and
        // closing quotes, and the explanation message must be fetched before the explanation div
        // reads explanationText.
        try {
            out.write("<span class=\"input-group\">\n");
            out.write("<a href=\"");
            // If sampleURL was never set, EL coerces the missing value to an empty string, giving
            // href="".
            out.write((String) PageContextImpl.proprietaryEvaluate("${sampleURL}", String.class, (PageContext) this.getJspContext(), null, false));
            out.write("\" title=\"");
            // Every helper in this class returns false, so these early returns do not fire. A
            // skipped page arrives as a SkipPageException, which the catch block rethrows.
            if (this.writeClickToTryMessage(pageContext)) {
                return;
            }
            out.write("\">\n");
            out.write("    <span class=\"form-control input-sm argSummary\">\n");
            out.write("        ");
            // The five helpers run in order and each writes its span only when its option is
            // non-empty. Setting option1 and option3 alone, for example, gives two adjacent spans.
            if (this.writeOption1Select(pageContext)) {
                return;
            }
            if (this.writeOption2Select(pageContext)) {
                return;
            }
            if (this.writeOption3Select(pageContext)) {
                return;
            }
            if (this.writeOption4Select(pageContext)) {
                return;
            }
            if (this.writeOption5Select(pageContext)) {
                return;
            }
            out.write("</span>\n");
            out.write("</a>\n");
            out.write("    <span  class=\"input-group-btn\">\n");
            out.write("    </span>\n");
            out.write("</span>\n");
            // Writes the interlinear links only when showInterlinear is exactly the string "true".
            if (this.writeInterlinearLinks(pageContext)) {
                return;
            }
            out.write("<br />\n");
            // Writes nothing. It stores the looked-up message in explanationText for the div
            // below.
            if (this.writeExplanationMessage(pageContext)) {
                return;
            }
            out.write("<div class=\"explanationText\">");
            // Reads the explanationText variable set just above and passes it through
            // step:markTransliteration before writing it. If the helper had not run first, the
            // name would resolve to nothing.
            out.write((String) PageContextImpl.proprietaryEvaluate("${ step:markTransliteration(explanationText) }", String.class, (PageContext) this.getJspContext(), markTransliterationFunctionMapper, false));
            out.write("</div>\n");
            out.write("<br />");
        } catch (final Throwable t) {
            // SkipPageException, IOException, IllegalStateException and JspException are rethrown
            // unchanged. Any other throwable, including runtime exceptions such as
            // NullPointerException, is wrapped in a JspException below.
            if (t instanceof SkipPageException) {
                throw (SkipPageException) t;
            }
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            if (t instanceof IllegalStateException) {
                throw (IllegalStateException) t;
            }
            if (t instanceof JspException) {
                throw (JspException) t;
            }
            throw new JspException(t);
        } finally {
            // Restores the caller's context in the EL context and copies variables back through
            // syncEndTagFile. It runs even when rendering throws.
            this.jspContext.getELContext().putContext(JspContext.class, super.getJspContext());
            ((JspContextWrapper) this.jspContext).syncEndTagFile();
            // Releasing the pools here pairs with jspInit at the top of doTag; a second doTag on
            // this instance would call jspInit again first.
            this._jspDestroy();
        }
    }

    /**
     * Writes the localized text for the click_to_try_this key straight to the output, inside the
     * title attribute that doTag has just opened.
     */
    private boolean writeClickToTryMessage(final PageContext pageContext) throws Throwable {
        final MessageTag messageTag = (MessageTag) this.messageKeyTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent(new TagAdapter(this));
        messageTag.setKey("click_to_try_this");
        messageTag.doStartTag();
        // The handler goes back to its pool on both paths, before the exception is thrown on the
        // skip path. Otherwise it would never be returned.
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageKeyTagPool.reuse(messageTag);
            throw new SkipPageException();
        }
        this.messageKeyTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes a span of the form class="argSelect select-TYPE" with option1 as its content. If
     * option1 contains a dot, " transliteration" is appended to the class.
     */
    private boolean writeOption1Select(final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final IfTag ifTag = (IfTag) this.ifTestTagPool.get(IfTag.class);
        ifTag.setPageContext(pageContext);
        ifTag.setParent(new TagAdapter(this));
        // The test is true only when option1 is neither null nor the empty string. A value of ""
        // writes no span.
        ifTag.setTest((boolean) PageContextImpl.proprietaryEvaluate("${ not empty option1 }", Boolean.class, (PageContext) this.getJspContext(), null, false));
        int evalBody = ifTag.doStartTag();
        // SKIP_BODY is returned when the test is false. c:if never asks for its body again, so the
        // do-while writes the span exactly once.
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("<span class=\"argSelect select-");
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option1type }", String.class, (PageContext) this.getJspContext(), null, false));
                // The EL function needs containsFunctionMapper; passing null here would leave
                // fn:contains unresolved. For example, option1 "a.b" with type "x" gives
                // class="argSelect select-x transliteration".
                out.write((String) PageContextImpl.proprietaryEvaluate("${fn:contains(option1, '.') ? ' transliteration' : ''}", String.class, (PageContext) this.getJspContext(), sample_005fsearch_tag.containsFunctionMapper, false));
                out.write('\"');
                out.write('>');
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option1 }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write("</span>");
                // c:if returns SKIP_BODY here, so the loop ends after one pass.
                evalBody = ifTag.doAfterBody();
            } while (evalBody == IterationTag.EVAL_BODY_AGAIN);
        }
        // doEndTag is called whether or not the body ran.
        if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
            this.ifTestTagPool.reuse(ifTag);
            throw new SkipPageException();
        }
        this.ifTestTagPool.reuse(ifTag);
        return false;
    }

    /**
     * Works like writeOption1Select, reading option2 and option2type instead.
     */
    private boolean writeOption2Select(final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final IfTag ifTag = (IfTag) this.ifTestTagPool.get(IfTag.class);
        ifTag.setPageContext(pageContext);
        ifTag.setParent(new TagAdapter(this));
        ifTag.setTest((boolean) PageContextImpl.proprietaryEvaluate("${ not empty option2 }", Boolean.class, (PageContext) this.getJspContext(), null, false));
        int evalBody = ifTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("<span class=\"argSelect select-");
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option2type }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write((String) PageContextImpl.proprietaryEvaluate("${fn:contains(option2, '.') ? ' transliteration' : ''}", String.class, (PageContext) this.getJspContext(), sample_005fsearch_tag.containsFunctionMapper, false));
                out.write('\"');
                out.write('>');
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option2 }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write("</span>");
                evalBody = ifTag.doAfterBody();
            } while (evalBody == IterationTag.EVAL_BODY_AGAIN);
        }
        if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
            this.ifTestTagPool.reuse(ifTag);
            throw new SkipPageException();
        }
        this.ifTestTagPool.reuse(ifTag);
        return false;
    }

    /**
     * Works like writeOption1Select, reading option3 and option3type instead.
     */
    private boolean writeOption3Select(final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final IfTag ifTag = (IfTag) this.ifTestTagPool.get(IfTag.class);
        ifTag.setPageContext(pageContext);
        ifTag.setParent(new TagAdapter(this));
        ifTag.setTest((boolean) PageContextImpl.proprietaryEvaluate("${ not empty option3 }", Boolean.class, (PageContext) this.getJspContext(), null, false));
        int evalBody = ifTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("<span class=\"argSelect select-");
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option3type }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write((String) PageContextImpl.proprietaryEvaluate("${fn:contains(option3, '.') ? ' transliteration' : ''}", String.class, (PageContext) this.getJspContext(), sample_005fsearch_tag.containsFunctionMapper, false));
                out.write('\"');
                out.write('>');
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option3 }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write("</span>");
                evalBody = ifTag.doAfterBody();
            } while (evalBody == IterationTag.EVAL_BODY_AGAIN);
        }
        if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
            this.ifTestTagPool.reuse(ifTag);
            throw new SkipPageException();
        }
        this.ifTestTagPool.reuse(ifTag);
        return false;
    }

    /**
     * Works like writeOption1Select, reading option4 and option4type instead.
     */
    private boolean writeOption4Select(final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final IfTag ifTag = (IfTag) this.ifTestTagPool.get(IfTag.class);
        ifTag.setPageContext(pageContext);
        ifTag.setParent(new TagAdapter(this));
        ifTag.setTest((boolean) PageContextImpl.proprietaryEvaluate("${ not empty option4 }", Boolean.class, (PageContext) this.getJspContext(), null, false));
        int evalBody = ifTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("<span class=\"argSelect select-");
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option4type }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write((String) PageContextImpl.proprietaryEvaluate("${fn:contains(option4, '.') ? ' transliteration' : ''}", String.class, (PageContext) this.getJspContext(), sample_005fsearch_tag.containsFunctionMapper, false));
                out.write('\"');
                out.write('>');
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option4 }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write("</span>");
                evalBody = ifTag.doAfterBody();
            } while (evalBody == IterationTag.EVAL_BODY_AGAIN);
        }
        if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
            this.ifTestTagPool.reuse(ifTag);
            throw new SkipPageException();
        }
        this.ifTestTagPool.reuse(ifTag);
        return false;
    }

    /**
     * Works like writeOption1Select, reading option5 and option5type instead.
     */
    private boolean writeOption5Select(final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final IfTag ifTag = (IfTag) this.ifTestTagPool.get(IfTag.class);
        ifTag.setPageContext(pageContext);
        ifTag.setParent(new TagAdapter(this));
        ifTag.setTest((boolean) PageContextImpl.proprietaryEvaluate("${ not empty option5 }", Boolean.class, (PageContext) this.getJspContext(), null, false));
        int evalBody = ifTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("<span class=\"argSelect select-");
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option5type }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write((String) PageContextImpl.proprietaryEvaluate("${fn:contains(option5, '.') ? ' transliteration' : ''}", String.class, (PageContext) this.getJspContext(), sample_005fsearch_tag.containsFunctionMapper, false));
                out.write('\"');
                out.write('>');
                out.write((String) PageContextImpl.proprietaryEvaluate("${ option5 }", String.class, (PageContext) this.getJspContext(), null, false));
                out.write("</span>");
                evalBody = ifTag.doAfterBody();
            } while (evalBody == IterationTag.EVAL_BODY_AGAIN);
        }
        if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
            this.ifTestTagPool.reuse(ifTag);
            throw new SkipPageException();
        }
        this.ifTestTagPool.reuse(ifTag);
        return false;
    }

    /**
     * When the test holds, writes a div with two relative links whose texts are localized
     * messages. The c:if handler stays borrowed until both nested messages have been written.
     */
    private boolean writeInterlinearLinks(final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final IfTag ifTag = (IfTag) this.ifTestTagPool.get(IfTag.class);
        ifTag.setPageContext(pageContext);
        ifTag.setParent(new TagAdapter(this));
        // EL eq compares the strings exactly, so "true" passes and "TRUE" or "yes" do not.
        ifTag.setTest((boolean) PageContextImpl.proprietaryEvaluate("${ showInterlinear eq 'true' }", Boolean.class, (PageContext) this.getJspContext(), null, false));
        int evalBody = ifTag.doStartTag();
        if (evalBody != Tag.SKIP_BODY) {
            do {
                out.write("<div class=\"interlinearLinks\">\n");
                out.write("        <a href='?q=version=OHB|version=ESV&options=LVUMCHN&display=INTERLINEAR'>");
                // The c:if handler is passed as the parent because the message is nested inside
                // it. That handler is still in use and is returned to its pool only after its body
                // ends.
                if (this.writeHebrewInterlinearMessage(ifTag, pageContext)) {
                    return true;
                }
                out.write("</a>\n");
                out.write("        &amp;\n");
                out.write("        <a href='?q=version=WHNU|reference=John.1|version=ESV&options=GHLVUN&display=INTERLINEAR'>");
                if (this.writeGreekInterlinearMessage(ifTag, pageContext)) {
                    return true;
                }
                out.write("</a>\n");
                out.write("    </div>\n");
                evalBody = ifTag.doAfterBody();
            } while (evalBody == IterationTag.EVAL_BODY_AGAIN);
        }
        if (ifTag.doEndTag() == Tag.SKIP_PAGE) {
            this.ifTestTagPool.reuse(ifTag);
            throw new SkipPageException();
        }
        this.ifTestTagPool.reuse(ifTag);
        return false;
    }

    /**
     * Writes the text for the hebrew_interlin key inside the first link. It is parented to the
     * enclosing c:if rather than to this simple tag.
     */
    private boolean writeHebrewInterlinearMessage(final JspTag parent, final PageContext pageContext) throws Throwable {
        final MessageTag messageTag = (MessageTag) this.messageKeyTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        // The parent must be a classic Tag; the IfTag passed in from writeInterlinearLinks is one.
        messageTag.setParent((Tag) parent);
        messageTag.setKey("hebrew_interlin");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageKeyTagPool.reuse(messageTag);
            throw new SkipPageException();
        }
        this.messageKeyTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Same as writeHebrewInterlinearMessage, but uses the greek_interlin key inside the second
     * link.
     */
    private boolean writeGreekInterlinearMessage(final JspTag parent, final PageContext pageContext) throws Throwable {
        final MessageTag messageTag = (MessageTag) this.messageKeyTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("greek_interlin");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageKeyTagPool.reuse(messageTag);
            throw new SkipPageException();
        }
        this.messageKeyTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Looks up a message whose key is the value of the explanation attribute. If explanation is
     * unset, the key evaluates to an empty string.
     */
    private boolean writeExplanationMessage(final PageContext pageContext) throws Throwable {
        // Takes its handler from the key-and-var pool, since this handler also has var set.
        final MessageTag messageTag = (MessageTag) this.messageVarKeyTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent(new TagAdapter(this));
        // The key comes from EL at run time, unlike the fixed keys in the other message helpers.
        messageTag.setKey((String) PageContextImpl.proprietaryEvaluate("${explanation}", String.class, (PageContext) this.getJspContext(), null, false));
        // stores the message in the "explanationText" variable instead of writing it
        messageTag.setVar("explanationText");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            this.messageVarKeyTagPool.reuse(messageTag);
            throw new SkipPageException();
        }
        this.messageVarKeyTagPool.reuse(messageTag);
        return false;
    }

    static {
        // Registers fn:contains as Functions.contains(String, String); the class array must match
        // that method's parameters for the lookup to succeed.
        sample_005fsearch_tag.containsFunctionMapper = ProtectedFunctionMapper.getMapForFunction("fn:contains", Functions.class, "contains", new Class[]{String.class, String.class});
        // Registers step:markTransliteration as a one-String-argument method on StepFunctions.
        sample_005fsearch_tag.markTransliterationFunctionMapper = ProtectedFunctionMapper.getMapForFunction("step:markTransliteration", StepFunctions.class, "markTransliteration", new Class[]{String.class});
        jspFactory = JspFactory.getDefaultFactory();
        // Sized for its single entry, the stepFunctions tag library descriptor.
        sample_005fsearch_tag._jspx_dependants = new HashMap<String, Long>(1);
        sample_005fsearch_tag._jspx_dependants.put("/WEB-INF/stepFunctions.tld", 1432656664000L);
    }
}
