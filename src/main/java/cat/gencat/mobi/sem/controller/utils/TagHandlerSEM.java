package cat.gencat.mobi.sem.controller.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Lists in the tips text: each "li" item starts a new line, with a bullet inside "ul" and its
 * number inside "ol", and a list ends with a line break. Html.fromHtml hands only the tags it does
 * not know itself to this handler.
 */
public class TagHandlerSEM implements Html.TagHandler {

    private String parent = "ul";
    private int index = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                parent = tag.toLowerCase();
                index = 1;
            } else {
                output.append("\n");
            }
        } else if (tag.equalsIgnoreCase("li") && opening) {
            if (parent.equals("ol")) {
                output.append("\n").append(String.valueOf(index++)).append(". ");
            } else {
                output.append("\n\u2022 ");
            }
        }
    }
}
