/*
 * Holds one line of an example sentence. In the test's entry, a line given as a {"#text": ...}
 * object comes back highlighted, and a plain string does not.
 */
package com.youdao.sdk.chdict;

import java.io.Serializable;

/**
 * 一行例句
 */

public class ExamLine implements Serializable {

    private static final long serialVersionUID = 1L;
    private String text;
    private boolean highlight;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }
}
