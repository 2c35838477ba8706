/*
 * Keeps list nesting on two parallel stacks. An opening ul or ol saves the current list type and
 * item counter, then starts a fresh count. Its closing tag restores both, so an outer ol carries
 * on numbering after an inner list ends.
 */
package com.torritra.helper;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags that Html.fromHtml leaves out on older Android versions: items of a
 * &lt;ul&gt; get a bullet, items of an &lt;ol&gt; their number, each on its own line.
 */
public class MyTagHandler implements Html.TagHandler {

    /**
     * Default type, so an li outside any list still gets a bullet.
     */
    private String parent = "ul";
    private int index = 1;
    private final Deque<String> parents = new ArrayDeque<>();
    private final Deque<Integer> indices = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                parents.push(parent);
                indices.push(index);
                // Lower-cased so the equals("ol") check at each li matches <OL> as well.
                parent = tag.toLowerCase();
                index = 1;
            } else if (!parents.isEmpty()) {
                // Popping happens only when the stacks are non-empty, so a stray closing tag with
                // no opener changes nothing.
                parent = parents.pop();
                index = indices.pop();
            }
            newLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                newLine(output);
                if (parent.equals("ol")) {
                    // Post-increment: the first item reads "1. " and the counter moves on to 2.
                    output.append(String.valueOf(index++)).append(". ");
                } else {
                    output.append("\u2022 ");
                }
            } else {
                newLine(output);
            }
        }
    }

    private void newLine(Editable output) {
        // Nothing is added to empty text or text already ending in a newline, so adjacent tags
        // never stack blank lines.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
        }
    }
}
