package com.dormetro.aliment.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders &lt;ul&gt;/&lt;li&gt; lists for Html.fromHtml, which hands it the tags it does not
 * handle itself: each item starts a new line with a bullet, and a list ends with a line break.
 */
public class UlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") && !opening) {
            output.append("\n");
        }
        if (tag.equalsIgnoreCase("li") && opening) {
            output.append("\n\u2022 ");
        }
    }
}
