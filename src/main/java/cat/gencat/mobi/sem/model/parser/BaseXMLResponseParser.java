package cat.gencat.mobi.sem.model.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Helpers for the pull parsers of the XML responses. Namespaces are not processed, so tags match
 * by their plain names.
 */
public abstract class BaseXMLResponseParser {

    /**
     * No namespace: require and getAttributeValue then match by name alone.
     */
    protected static String getDefaultNamespace() {
        return null;
    }

    /**
     * A parser over xml, already on its root start tag.
     */
    protected static XmlPullParser createParser(final String xml) throws XmlPullParserException, IOException {
        final XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return parser;
    }

    /**
     * Skips the current element with all its children; the parser must be on its start tag and
     * ends on its end tag.
     */
    protected static void skip(final XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Text of a text-only element; "" when empty. The parser must be on its start tag and ends on
     * its end tag.
     */
    protected static String getText(final XmlPullParser parser) throws XmlPullParserException, IOException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * All the text inside the element named tag, markup of nested elements dropped. The parser must
     * be on its start tag and ends on its end tag.
     */
    protected static String getText(final XmlPullParser parser, final String tag) throws XmlPullParserException, IOException {
        StringBuilder result = new StringBuilder();
        int event = parser.next();
        while (!(event == XmlPullParser.END_TAG && tag.equals(parser.getName()))) {
            if (event == XmlPullParser.TEXT) {
                result.append(parser.getText());
            }
            event = parser.next();
        }
        return result.toString();
    }
}
