/*
 * Reads a single-item SAX response: ID text goes into the static ServerSettings item through
 * setHost, and success, errNo and errorMessage go into the static result. startDocument replaces
 * both objects, so after a parse they hold only that document's values. startElement and
 * endElement set and clear the tag that characters uses to route text.
 */
package com.cyvirel.traffic.tool;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.NamedValue;
import com.cyvirel.traffic.model.ServerSettings;

public class SimpleResultHandler extends DefaultHandler{
	public static NamedValue result = new NamedValue();
	/**
	 * Static and replaced at each document start, so a caller holding an old reference keeps the
	 * earlier values; read the field after parsing.
	 */
	public static ServerSettings item = new ServerSettings();
	String currentTag;
	
	public SimpleResultHandler() {
		super();
		currentTag = "";		
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Compares references; currentTag is "" only outside an element (before it, after its end).
		if (currentTag != ""){
			if (currentTag.equalsIgnoreCase("ID")) {
				String value = new String(ch, start, length);
				item.setHost(value);
			} else if (currentTag.equalsIgnoreCase("success")) {
				String value = new String(ch, start, length);
				result.setName(value);
			} else if (currentTag.equalsIgnoreCase("errNo")) {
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
			// Clearing the tag here makes text after a closing tag skip every branch.
			currentTag = "";
			super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		item = new ServerSettings();
		result = new NamedValue();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentTag = localName;
		super.startElement(uri, localName, qName, attributes);
	}
}
