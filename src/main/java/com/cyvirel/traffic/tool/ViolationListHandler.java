/*
 * Parses a SAX violation-list response: each DATA element becomes a ViolationRecord appended to
 * the static items list, and success, errorNo and errorMessage fill the static result.
 * startElement records the tag and creates the record at a DATA start. characters fills the record
 * through five setters, and endElement appends it and clears the tag.
 */
package com.cyvirel.traffic.tool;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.NamedValue;
import com.cyvirel.traffic.model.ViolationRecord;

public class ViolationListHandler extends DefaultHandler{

	/**
	 * Not renewed in startDocument, so a result field missing from a later response keeps its
	 * earlier value.
	 */
	public static NamedValue result = new NamedValue();
	/**
	 * Replaced at each document start, so it holds only the last parse's records; read the field
	 * after parsing instead of keeping an old reference.
	 */
	public static List items = new ArrayList();
	String currentTag;
	public ViolationRecord currentItem;
	
	public ViolationListHandler() {
		super();
		currentTag = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentTag != "") {
			if (currentTag.equalsIgnoreCase("HPZL")) {
				String value = new String(ch, start, length);
				currentItem.setTime(value);
			} else if (currentTag.equalsIgnoreCase("HPHM")) {
				String value = new String(ch, start, length);
				currentItem.setPlace(value);
			} else if (currentTag.equalsIgnoreCase("WFDZ")) {
				String value = new String(ch, start, length);
				currentItem.setReason(value);
			} else if (currentTag.equalsIgnoreCase("WFSJ")) {
				String value = new String(ch,start,length);
				currentItem.setFine(value);
			} else if (currentTag.equalsIgnoreCase("WFXW")) {
				String value = new String(ch,start,length);
				currentItem.setPoints(value);
			}
			/*
			 * 处理请求结果
			 */
			else if (currentTag.equalsIgnoreCase("success")) {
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
		if (localName.equalsIgnoreCase("DATA")) {
			items.add(currentItem);
		}

		currentTag = "";
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		items = new ArrayList();	
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentTag = localName;
		// Each DATA start gets a new record, so records already added are not changed by later
		// text.
		if (localName.equalsIgnoreCase("DATA")) {
			currentItem = new ViolationRecord();
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
