/*
 * Holds one sense of a dictionary entry, its translation text and the example lines under it. It
 * is Serializable so that a parsed result can be passed or stored whole.
 */
package com.youdao.sdk.chdict;

import java.io.Serializable;
import java.util.List;

/**
 * 一条释义
 */

public class ChdictMeans implements Serializable {

    private static final long serialVersionUID = 1L;
    private String translate;
    private List<ExamLine> examLines;

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public List<ExamLine> getExamLines() {
        return examLines;
    }

    public void setExamLines(List<ExamLine> examLines) {
        this.examLines = examLines;
    }
}
