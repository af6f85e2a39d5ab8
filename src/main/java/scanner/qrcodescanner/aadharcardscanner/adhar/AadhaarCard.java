/*
 * Parses QR text as XML and builds a card from the first PrintLetterBarcodeData start tag it
 * meets. It reads uid, name, gender, a year or date of birth, and an address joined from the parts
 * in ADDRESS_FIELDS. Any exception while parsing, including text that is not XML, yields null, as
 * does a document without that element.
 */
package scanner.qrcodescanner.aadharcardscanner.adhar;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * The fields of an Aadhaar card, read from its QR code: the attributes of the
 * PrintLetterBarcodeData element.
 */
public class AadhaarCard {
    /**
     * The parts are joined into the address in this order.
     */
    public static final String[] ADDRESS_FIELDS = {"co", "house", "street", "lm", "loc", "vtc", "po", "dist", "subdist", "state", "pc"};

    public String uid, name, gender, yob, address;

    /** Returns null when the text holds no PrintLetterBarcodeData element. */
    public static AadhaarCard parse(String text) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "PrintLetterBarcodeData".equals(parser.getName())) {
                    AadhaarCard card = new AadhaarCard();
                    card.uid = attribute(parser, "uid");
                    card.name = attribute(parser, "name");
                    card.gender = attribute(parser, "gender");
                    // yob is used when present; when it is empty or missing, dob is used, and if
                    // both are absent the field is "".
                    card.yob = attribute(parser, "yob").isEmpty() ? attribute(parser, "dob") : attribute(parser, "yob");
                    StringBuilder address = new StringBuilder();
                    for (String field : ADDRESS_FIELDS) {
                        String part = attribute(parser, field);
                        if (!part.isEmpty()) {
                            // Empty parts are skipped and a separator goes only before a part that
                            // follows another, so co "A", house "" and street "B" give "A, B" with
                            // no doubled commas.
                            address.append(address.length() > 0 ? ", " : "").append(part);
                        }
                    }
                    card.address = address.toString();
                    return card;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Reads the attribute of the current start tag without a namespace; a missing attribute
     * becomes "", and values are trimmed, so callers never get null.
     */
    public static String attribute(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value.trim();
    }
}
