package com.cyvirel.traffic.tool;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.LabelTriple;
import com.cyvirel.traffic.model.NamedValue;

/**
 * Reads a version reply: status into result, code, name and download URL into versionInfo.
 */
public class VersionXmlHandler extends DefaultHandler {
	String currentElement = "";
	/** The download URL read so far: an entity in it (e.g. &amp; in the query) splits its text. */
	String urlText = "";

	/**
	 * Both holders are static and never reset in startDocument, so a missing tag leaves the
	 * previous document's value.
	 */
	public static NamedValue result = new NamedValue();
	public static LabelTriple versionInfo = new LabelTriple();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String theString;
		// Identity comparison; only the "" literal (outside an element) is skipped.
		if (currentElement != "") {
			if (currentElement.equalsIgnoreCase("success")) {
				theString = new String(ch, start, length);
				result.setName(theString);
			} else if (currentElement.equalsIgnoreCase("errNo")) {
				theString = new String(ch, start, length);
				result.setCode(theString);
			} else if (currentElement.equalsIgnoreCase("errorMessage")) {
				theString = new String(ch, start, length);
				result.setType(theString);
			} else if (currentElement.equalsIgnoreCase("VERSION_CODE")) {
				theString = new String(ch, start, length);
				versionInfo.setFirst(theString);
			} else if (currentElement.equalsIgnoreCase("VERSION_NAME")) {
				theString = new String(ch, start, length);
				versionInfo.setSecond(theString);
			} else if (currentElement.equalsIgnoreCase("VERSION_DOWNURL")) {
				urlText += new String(ch, start, length);
				versionInfo.setThird(urlText);
			}
		}

		// A text node split across several calls keeps only its last chunk, except the URL.
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		currentElement = "";
		super.endElement(uri, localName, name);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// Cleared on endElement, so text after a close tag goes to no field.
		currentElement = localName;
		urlText = "";
		super.startElement(uri, localName, name, attributes);

	}

}
