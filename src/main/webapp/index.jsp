<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="step" uri="/WEB-INF/stepFunctions.tld" %>
<!DOCTYPE html>
<html>
<head><title>Sample searches</title></head>
<body>
<h1>Sample searches</h1>
<step:sample_search sampleURL="?q=version=ESV|reference=John.3|greekMeanings=a.ga.pe"
        option1="ESV" option1type="version" option2="John 3" option2type="reference"
        option3="a.ga.pe" option3type="greekMeanings"
        showInterlinear="true" explanation="explain_greek_word_search" />
<step:sample_search sampleURL="?q=text=light"
        option1="light" option1type="text" option2="" option2type="strong"
        explanation="explain_text_search" />
</body>
</html>
