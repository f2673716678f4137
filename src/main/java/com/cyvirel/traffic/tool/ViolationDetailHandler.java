/*
 * Parses a SAX violation-detail response into three static outputs: a list of ViolationRecord
 * items (one per data element), a RecordEntry driverInfo and a NamedValue result. startElement
 * records the tag and starts a new record at each data element. characters sends the text to the
 * record, the driver entry or the result, depending on the tag, and endElement appends the record
 * when data closes and clears the tag. startDocument replaces all three outputs, so they hold only
 * the latest document.
 */
package com.cyvirel.traffic.tool;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.NamedValue;
import com.cyvirel.traffic.model.RecordEntry;
import com.cyvirel.traffic.model.ViolationRecord;

public class ViolationDetailHandler extends DefaultHandler{
	
	public static NamedValue result = new NamedValue();
	/**
	 * Filled by its own tags whatever the enclosing element; there is one entry per parse, so a
	 * later driver tag of the same name overwrites an earlier one.
	 */
	public static RecordEntry driverInfo = new RecordEntry();
	public static List items = new ArrayList();
	String currentTag;
	/**
	 * Set only at a data start, so record tags must appear inside a data element.
	 */
	public ViolationRecord currentItem;
	
	public ViolationDetailHandler() {
		super();
		currentTag = "";
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentTag != "") {
			// The record setters do not share the tag names (HPZL goes to setTime, WFSJ to
			// setFine), so check these pairs when reading a record back.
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
			} else if (currentTag.equalsIgnoreCase("WFJFS")) {
				String value = new String(ch,start,length);
				currentItem.setPlate(value);
			} else if (currentTag.equalsIgnoreCase("FKJE")) {
				String value = new String(ch,start,length);
				currentItem.setHandler(value);
			} else if (currentTag.equalsIgnoreCase("JKBJ")) {
				String value = new String(ch,start,length);
				currentItem.setStatus(value);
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
			/*
			 * 驾驶人信息
			 */
			else if (currentTag.equalsIgnoreCase("ZJCX")) {
				String value = new String(ch, start, length);
				driverInfo.setTitle(value);
			} else if (currentTag.equalsIgnoreCase("DABH")) {
				String value = new String(ch, start, length);
				driverInfo.setCode(value);
			} else if (currentTag.equalsIgnoreCase("ZT")) {
				String value = new String(ch,start,length);
				driverInfo.setKind(value);
			} else if (currentTag.equalsIgnoreCase("LJJF")) {
				String value = new String(ch,start,length);
				driverInfo.setStatus(value);
			} else if (currentTag.equalsIgnoreCase("YXQS")) {
				String value = new String(ch,start,length);
				driverInfo.setLevel(value);
			} 
			else if (currentTag.equalsIgnoreCase("YXQZ")) {
				String value = new String(ch, start, length);
				driverInfo.setLabel(value);
			} else if (currentTag.equalsIgnoreCase("CCLZRQ")) {
				String value = new String(ch,start,length);
				driverInfo.setNote(value);
			} else if (currentTag.equalsIgnoreCase("XM")) {
				String value = new String(ch,start,length);
				driverInfo.setStamp(value);
			} else if (currentTag.equalsIgnoreCase("QFRQ")) {
				String value = new String(ch,start,length);
				driverInfo.setExtra(value);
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
		// Matching ignores case, so DATA and data both close a record.
		if (localName.equalsIgnoreCase("data")) {
			items.add(currentItem);
		}

		currentTag = "";
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		items = new ArrayList();
		result = new NamedValue();
		driverInfo = new RecordEntry();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentTag = localName;
		if (localName.equalsIgnoreCase("data")) {
			currentItem = new ViolationRecord();
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
