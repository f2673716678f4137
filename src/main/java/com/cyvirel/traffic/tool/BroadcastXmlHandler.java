/*
 * Parses a broadcast reply with SAX. Each DATA element starts a new CarRecord, its child elements
 * fill that record, and its end tag adds the record to the static dataList. The success, errorNo
 * and errorMessage elements go to the static result instead. Text is routed by the element most
 * recently opened, and callers read both statics once parsing ends.
 */
package com.cyvirel.traffic.tool;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.CarRecord;
import com.cyvirel.traffic.model.NamedValue;

public class BroadcastXmlHandler extends DefaultHandler {
	String currentElement = "";
	/**
	 * Static and not reset in startDocument, so an element absent from a reply keeps the value
	 * from an earlier parse.
	 */
	public static NamedValue result = new NamedValue();
	/**
	 * Replaced by a new list at each document start, so a list taken from an earlier parse keeps
	 * its own records.
	 */
	public static List dataList = new ArrayList();
	/**
	 * Null until the first DATA element opens, so record fields must appear inside a DATA element.
	 */
	public CarRecord currentItem = null;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		String theString;
		// Reference comparison against the literal: only the "" set at the start and at each end
		// tag skips the chain, since localName is a different String object.
		if(currentElement != ""){
			// Element names are matched ignoring case, and each one sends its text to a single
			// setter, e.g. USER_CODE to setEngine and ROAD_ID to setVin.
			if(currentElement.equalsIgnoreCase("USER_CODE")){
				theString = new String(ch, start, length);
				currentItem.setEngine(theString);
			}else if(currentElement.equalsIgnoreCase("ROAD_ID")){
				theString = new String(ch, start, length);
				currentItem.setVin(theString);
			}else if(currentElement.equalsIgnoreCase("drivingdirection")){
				theString = new String(ch, start, length);
				currentItem.setLicense(theString);
			}else if(currentElement.equalsIgnoreCase("address")){
				theString = new String(ch, start, length);
				currentItem.setType(theString);
			}else if(currentElement.equalsIgnoreCase("precision")){
				theString = new String(ch, start, length);
				currentItem.setRemark(theString);
			}else if(currentElement.equalsIgnoreCase("latitude")){
				theString = new String(ch, start, length);
				currentItem.setStatus(theString);
			}else if(currentElement.equalsIgnoreCase("BROADCAST_TYPE")){
				theString = new String(ch, start, length);
				currentItem.setModel(theString);
			}else if(currentElement.equalsIgnoreCase("BROADCAST_TIME")){
				theString = new String(ch, start, length);
				currentItem.setBrand(theString);
			}else if(currentElement.equalsIgnoreCase("BROADCAST_INT")){
				theString = new String(ch, start, length);
				currentItem.setColor(theString);
			}else if(currentElement.equalsIgnoreCase("BROADCAST_INFO")){
				theString = new String(ch, start, length);
				// When getOwner is null the chunk is stored on its own; otherwise it is joined
				// onto the text already held.
				currentItem.setOwner(currentItem.getOwner() == null ? theString : currentItem.getOwner() + theString);
			}else if(currentElement.equalsIgnoreCase("AUDIO_FILE")){
				theString = new String(ch, start, length);
				currentItem.setRegisterDate(theString);
			}else if(currentElement.equalsIgnoreCase("IMAGE_FILE")){
				theString = new String(ch, start, length);
				currentItem.setIssuer(theString);
			}else if(currentElement.equalsIgnoreCase("THUMBNAIL")){
				theString = new String(ch, start, length);
				currentItem.setAddress(theString);
			}else if(currentElement.equalsIgnoreCase("AUDIO_LONG")){
				theString = new String(ch, start, length);
				currentItem.setPhone(theString);		
			}else if(currentElement.equalsIgnoreCase("success")){
				theString = new String(ch, start, length);
				result.setName(theString);
			}else if(currentElement.equalsIgnoreCase("errorNo")){
				theString = new String(ch, start, length);
				result.setCode(theString);
			}else if(currentElement.equalsIgnoreCase("errorMessage")){
				theString = new String(ch, start, length);
				result.setType(theString);
			}
		}
		
		// characters may be called several times for one text node (long text, or around an entity
		// such as &amp;): the report text is appended to, the other fields keep the last chunk.
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// The record is added only at its end tag, so the list holds one entry per closed DATA
		// element, in document order.
		if (localName.equalsIgnoreCase("DATA")) {
			dataList.add(currentItem);
		}

		currentElement = "";
		super.endElement(uri, localName, name);
	}

	@Override
	public void startDocument() throws SAXException {
		dataList = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		// Cleared in endElement, so whitespace between tags is passed to no setter.
		currentElement = localName;
		// A fresh CarRecord for each DATA keeps list entries apart; a field that comes after a
		// DATA closes still goes to that last record.
		if (localName.equalsIgnoreCase("DATA")) {
			currentItem = new CarRecord();
		}
		super.startElement(uri, localName, name, attributes);

	}

}
