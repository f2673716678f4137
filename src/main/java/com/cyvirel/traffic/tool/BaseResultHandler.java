/*
 * Collects the success, errorNo and errorMessage text of a SAX-parsed response into one static
 * NamedValue. startElement records the local name of the open element, and characters copies that
 * element's text into the matching setter. endElement clears the name, so text between elements is
 * ignored.
 */
package com.cyvirel.traffic.tool;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.NamedValue;

public class BaseResultHandler extends DefaultHandler{
	
	/**
	 * Static and never replaced, so every instance shares it, and a field missing from a later
	 * response keeps the value from an earlier parse.
	 */
	public static NamedValue result = new NamedValue();
	String currentTag;
	
	public BaseResultHandler() {
		super();
		currentTag = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Reference comparison with the "" literal set in the constructor and at each end tag.
		if (currentTag != "") {
			if (currentTag.equalsIgnoreCase("success")) {
				String value = new String(ch, start, length);
				result.setName(value);
			} else if (currentTag.equalsIgnoreCase("errorNo")) {
				String value = new String(ch, start, length);
				result.setCode(value);
			} else if (currentTag.equalsIgnoreCase("errorMessage")) {
				String value = new String(ch, start, length);
				result.setType(value);
			}
		}
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
			currentTag = "";
			super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentTag = localName;
		super.startElement(uri, localName, qName, attributes);
	}
}
