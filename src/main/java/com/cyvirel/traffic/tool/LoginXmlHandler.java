/*
 * Parses a login reply with SAX into the static result: success goes to name, errNo to code,
 * errorMessage to type, pwTs to value and is_admin to note. Text is matched to the element most
 * recently opened, and callers read result once parsing ends.
 */
package com.cyvirel.traffic.tool;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.NamedValue;

public class LoginXmlHandler extends DefaultHandler {
	String currentElement = "";

	/**
	 * Static and never replaced, not even in startDocument, so an element missing from a reply
	 * leaves the value from an earlier parse in place.
	 */
	public static NamedValue result = new NamedValue();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String theString;
		// Identity check: only the empty literal (outside an element) skips matching.
		if (currentElement != "") {
			// Each characters call overwrites the field, so text split into several chunks keeps
			// only its last chunk.
			if (currentElement.equalsIgnoreCase("success")) {
				theString = new String(ch, start, length);
				result.setName(theString);
			} else if (currentElement.equalsIgnoreCase("errNo")) {
				theString = new String(ch, start, length);
				result.setCode(theString);
			} else if (currentElement.equalsIgnoreCase("errorMessage")) {
				theString = new String(ch, start, length);
				result.setType(theString);
			} else if (currentElement.equalsIgnoreCase("pwTs")) {
				theString = new String(ch, start, length);
				result.setValue(theString);
			} else if (currentElement.equalsIgnoreCase("is_admin")) {
				theString = new String(ch, start, length);
				result.setNote(theString);
			}
		}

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
		// Cleared when the element ends, so whitespace between tags overwrites no stored text.
		currentElement = localName;
		super.startElement(uri, localName, name, attributes);

	}

}
