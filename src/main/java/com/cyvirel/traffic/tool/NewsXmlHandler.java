package com.cyvirel.traffic.tool;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.NamedValue;
import com.cyvirel.traffic.model.ServerSettings;

/**
 * Reads one news reply: summary and content into newsInfo, status into result.
 */
public class NewsXmlHandler extends DefaultHandler {
	String currentElement = "";

	public static NamedValue result = new NamedValue();
	public static ServerSettings newsInfo = new ServerSettings();

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String theString;
		// Identity comparison; only the "" literal (outside an element) bypasses matching.
		if (currentElement != "") {	
			if (currentElement.equalsIgnoreCase("summary")) {
				theString = new String(ch, start, length);
				newsInfo.setTimeout(newsInfo.getSummary() == null ? theString : newsInfo.getSummary() + theString);
			}else if (currentElement.equalsIgnoreCase("content")) {
				theString = new String(ch, start, length);
				newsInfo.setPath(newsInfo.getContent() == null ? theString : newsInfo.getContent() + theString);
			}else if (currentElement.equalsIgnoreCase("success")) {
				theString = new String(ch, start, length);
				result.setName(theString);
			} else if (currentElement.equalsIgnoreCase("errNo")) {
				theString = new String(ch, start, length);
				result.setCode(theString);
			} else if (currentElement.equalsIgnoreCase("errorMessage")) {
				theString = new String(ch, start, length);
				result.setType(theString);
			} 
		}

		// Summary and content are appended to, because the parser may hand one text in several
		// chunks (long text, or around an entity such as &amp;).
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
		// New objects each document, so references taken before a parse are not updated by it.
		newsInfo = new ServerSettings();
		result = new NamedValue();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// Cleared when the element closes, so whitespace afterwards overwrites no field.
		currentElement = localName;
		super.startElement(uri, localName, name, attributes);

	}

}
