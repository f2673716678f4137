/*
 * Parses a SAX news response into one of nine static slots, chosen by the type given at
 * construction. Each DATA element becomes a ServerSettings appended to that type's list, and
 * success, errNo and errorMessage fill that type's NamedValue. startDocument replaces the slot's
 * list and result and publishes them in listsByKey and resultsByKey under the type as a string;
 * startElement, characters and endElement then fill them. Each type has its own slot, so parsing
 * one type leaves the other types' lists and results as they were.
 */
package com.cyvirel.traffic.tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.NamedValue;
import com.cyvirel.traffic.model.ServerSettings;

public class NewsListHandler extends DefaultHandler{

	String currentTag;
	public ServerSettings currentItem;
	public static List listType0 = new ArrayList();
	public static List listType1 = new ArrayList();
	public static List listType2 = new ArrayList();
	public static List listType3 = new ArrayList();
	public static List listType4 = new ArrayList();
	public static List listType5 = new ArrayList();
	public static List listType6 = new ArrayList();
	public static List listType7 = new ArrayList();
	public static List listType8 = new ArrayList();
	public static NamedValue resultType0 = new NamedValue();
	public static NamedValue resultType1 = new NamedValue();
	public static NamedValue resultType2 = new NamedValue();
	public static NamedValue resultType3 = new NamedValue();
	public static NamedValue resultType4 = new NamedValue();
	public static NamedValue resultType5 = new NamedValue();
	public static NamedValue resultType6 = new NamedValue();
	public static NamedValue resultType7 = new NamedValue();
	public static NamedValue resultType8 = new NamedValue();
	/**
	 * Keyed by the type as a decimal string, e.g. "3"; an entry appears only after a document of
	 * that type has started, and it points at the newest list for that type.
	 */
	public static Map listsByKey = new HashMap();
	public static Map resultsByKey = new HashMap();
	/**
	 * Slot index; the no-argument constructor leaves it at 0.
	 */
	private int type;
	
	public NewsListHandler() {
		super();
		currentTag = "";
		currentItem = null;
		
	}

	/**
	 * Returns the live list for a type and falls back to the type 0 list for any value outside 0
	 * to 8; e.g. getList(9) returns listType0.
	 */
	public static List getList(int type) {
		List list;
		switch (type) {
		case 0:
			list = listType0;
			break;
		case 1:
			list = listType1;
			break;
		case 2:
			list = listType2;
			break;
		case 3:
			list = listType3;
			break;
		case 4:
			list = listType4;
			break;
		case 5:
			list = listType5;
			break;
		case 6:
			list = listType6;
			break;
		case 7:
			list = listType7;
			break;
		case 8:
			list = listType8;
			break;

		default:
			list = listType0;
			break;
		}
		return list;
	}

	/**
	 * Same mapping as getList, for the result objects, with the same fallback to type 0.
	 */
	public static NamedValue getResult(int type) {
		NamedValue result;
		switch (type) {
		case 0:
			result = resultType0;
			break;
		case 1:
			result = resultType1;
			break;
		case 2:
			result = resultType2;
			break;
		case 3:
			result = resultType3;
			break;
		case 4:
			result = resultType4;
			break;
		case 5:
			result = resultType5;
			break;
		case 6:
			result = resultType6;
			break;
		case 7:
			result = resultType7;
			break;
		case 8:
			result = resultType8;
			break;
		default:
			result = resultType0;
			break;
		}
		return result;
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentTag != "") {
			if (currentTag.equalsIgnoreCase("ID")) {
				String value = new String(ch, start, length);
				// ID text goes to setHost, ADDDATE to setUser and INTTIME to setPassword; the
				// setter names differ from the tag names, so read fields back by these pairs.
				currentItem.setHost(value);
			} else if (currentTag.equalsIgnoreCase("TITLE")) {
				String value = new String(ch, start, length);
				currentItem.setTitle(value);
			} else if (currentTag.equalsIgnoreCase("ADDDATE")) {
				String value = new String(ch,start,length);
				currentItem.setUser(value);
			} else if (currentTag.equalsIgnoreCase("INTTIME")) {
				String value = new String(ch,start,length);
				currentItem.setPassword(value);
			} else if (currentTag.equalsIgnoreCase("IMG")) {
				String value = new String(ch,start,length);
				currentItem.setImage(value);
			} else if (currentTag.equalsIgnoreCase("SUMMARY")) {
				String value = new String(ch,start,length);
				currentItem.setSummary(value);
			}
			/*
			 * 处理请求结果
			 */
			else if (currentTag.equalsIgnoreCase("success")) {
				String value = new String(ch, start, length);
				// getResult(type) is looked up on every call, so the value goes into whatever
				// object the static slot holds at that moment.
				getResult(type).setName(value);
			} else if (currentTag.equalsIgnoreCase("errNo")) {
				String value = new String(ch, start, length);
				getResult(type).setCode(value);
			} else if (currentTag.equalsIgnoreCase("errorMessage")) {
				String value = new String(ch, start, length);
				getResult(type).setType(value);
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
			// Adds to the list the slot holds now, which is the one startDocument just installed
			// for this type.
			getList(type).add(currentItem);
		}

		currentTag = "";
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		// Only types 0 to 8 are reset; for any other type nothing is replaced, and the getters'
		// fallback appends to the existing type 0 list and writes into its result.
		switch (type) {
		case 0:
			listType0 = new ArrayList();
			resultType0 = new NamedValue();
			listsByKey.put(type + "", listType0);
			resultsByKey.put(type + "", resultType0);
			break;
		case 1:
		listType1 = new ArrayList();
		resultType1 = new NamedValue();
		listsByKey.put(type + "", listType1);
		resultsByKey.put(type + "", resultType1);
			break;
		case 2:
		listType2 = new ArrayList();
		resultType2 = new NamedValue();
		listsByKey.put(type + "", listType2);
		resultsByKey.put(type + "", resultType2);
			break;
		case 3:
		listType3 = new ArrayList();
		resultType3 = new NamedValue();
		listsByKey.put(type + "", listType3);
		resultsByKey.put(type + "", resultType3);
			break;
		case 4:
		listType4 = new ArrayList();
		resultType4 = new NamedValue();
		listsByKey.put(type + "", listType4);
		resultsByKey.put(type + "", resultType4);
			break;
		case 5:
		listType5 = new ArrayList();
		resultType5 = new NamedValue();
		listsByKey.put(type + "", listType5);
		resultsByKey.put(type + "", resultType5);
			break;
		case 6:
		listType6 = new ArrayList();
		resultType6 = new NamedValue();
		listsByKey.put(type + "", listType6);
		resultsByKey.put(type + "", resultType6);
			break;
		case 7:
		listType7 = new ArrayList();
		resultType7 = new NamedValue();
		listsByKey.put(type + "", listType7);
		resultsByKey.put(type + "", resultType7);
			break;
		case 8:
		listType8 = new ArrayList();
		resultType8 = new NamedValue();
		listsByKey.put(type + "", listType8);
		resultsByKey.put(type + "", resultType8);
			break;

		default:
			break;
		}

		super.startDocument();
	}

	/**
	 * Sets the slot used by every later callback; currentItem starts null and is first set at a
	 * DATA start.
	 */
	public NewsListHandler(int flag) {
		super();
		currentTag = "";
		this.type = flag;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentTag = localName;
		// A new item at each DATA start leaves the items already in the list unchanged while the
		// next one is filled.
		if (localName.equalsIgnoreCase("DATA")) {
			currentItem = new ServerSettings();
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
