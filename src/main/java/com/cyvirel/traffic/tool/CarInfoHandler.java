/*
 * Builds one DriverProfile per DATA element of a SAX-parsed vehicle response and appends it to the
 * static records list; success, errorNo and errorMessage go into the static result. startElement
 * names the open element and creates a fresh profile at each DATA start. characters sends the
 * element's text to a profile setter chosen by tag, and endElement adds the profile when DATA
 * closes and clears the tag. startDocument replaces the list, so records holds only the latest
 * parse, while result is not replaced.
 */
package com.cyvirel.traffic.tool;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import com.cyvirel.traffic.model.DriverProfile;
import com.cyvirel.traffic.model.NamedValue;

/**
 * 车辆信息接口解析类
 *
 */
public class CarInfoHandler extends DefaultHandler{
	String currentTag;
	/**
	 * Raw list of DriverProfile objects, static so callers can read it after parsing without
	 * holding the handler; a new list is swapped in at each document start.
	 */
	public static List records = new ArrayList();
	/**
	 * The profile being filled; it is set only at a DATA start, so every tag routed to it must sit
	 * inside a DATA element.
	 */
	public DriverProfile currentCar;
	/**
	 * Static and kept across parses: unlike records, it is not renewed in startDocument.
	 */
	public static NamedValue result = new NamedValue();
	
	public CarInfoHandler() {
		super();
		currentTag = "";
		currentCar = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Compares references, not content; it works because currentTag is the "" literal outside
		// an element (at the start and after each end tag) and otherwise holds element names.
		if (currentTag != ""){
			// Each vehicle tag maps to a fixed profile setter whose name differs from the tag,
			// e.g. CAR_ID text goes to setPlateNo and PLATE_NO to setDriverName; use these pairs
			// when reading the profile back.
			if (currentTag.equalsIgnoreCase("CAR_ID")){
				String value = new String(ch, start, length);
				currentCar.setPlateNo(value);
			}
			else if (currentTag.equalsIgnoreCase("USER_CODE")){
				String value = new String(ch, start, length);
				currentCar.setCarNo(value);
			}
			else if (currentTag.equalsIgnoreCase("PLATE_NO")){
				String value = new String(ch, start, length);
				currentCar.setDriverName(value); 
			}
			else if (currentTag.equalsIgnoreCase("TYPE")){
				String value = new String(ch, start, length);
				currentCar.setAddress(value);
			}
			else if (currentTag.equalsIgnoreCase("CAR_NO")){
				String value = new String(ch, start, length);
				currentCar.setPhone(value);
			}
			else if (currentTag.equalsIgnoreCase("PLATE_DATE")){
				String value = new String(ch, start, length);
				currentCar.setEmail(value);
			}
			else if (currentTag.equalsIgnoreCase("BUY_DATE")){
				String value = new String(ch, start, length);
				currentCar.setIdCard(value);
			}
			else if (currentTag.equalsIgnoreCase("INSURANCE_DATE")){
				String value = new String(ch, start, length);
				currentCar.setLicenseNo(value);
			}
			else if (currentTag.equalsIgnoreCase("YEAR_DATE")){
				String value = new String(ch, start, length);
				currentCar.setGender(value);
			}
			else if (currentTag.equalsIgnoreCase("NEXT_DATE")){
				String value = new String(ch, start, length);
				currentCar.setBirthday(value);
			}
			else if (currentTag.equalsIgnoreCase("CHEL_PINP")){
				String value = new String(ch,start,length);
				currentCar.setNation(value);
			}
			else if (currentTag.equalsIgnoreCase("CHEX_BH")){
				String value = new String(ch,start,length);
				currentCar.setIssueDate(value);
			}
			else if (currentTag.equalsIgnoreCase("PAIQL")){
				String value = new String(ch,start,length);
				currentCar.setValidDate(value);
			}
			else if (currentTag.equalsIgnoreCase("BIANSX")){
				String value = new String(ch,start,length);
				currentCar.setRemark(value);
			}
			else if (currentTag.equalsIgnoreCase("CHES_YANS")){
				String value = new String(ch,start,length);
				currentCar.setUserId(value);
			} 
			else if (currentTag.equalsIgnoreCase("BAOY_LCS")){
				String value = new String(ch,start,length);
				currentCar.setToken(value);
			}
			/*
			 * 处理请求结果
			 */ 
			else if (currentTag.equalsIgnoreCase("success")){
				String value = new String (ch,start,length);
				result.setName(value);
			}
			else if (currentTag.equalsIgnoreCase("errorNo")){
				String value = new String(ch,start,length);
				result.setCode(value);
			}
			else if (currentTag.equalsIgnoreCase("errorMessage")){
				String value = new String(ch,start,length);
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
		// One profile object is added per DATA close; an empty DATA element still adds a profile
		// with no fields set.
		if (localName.equalsIgnoreCase("DATA")){
			records.add(currentCar);
		}
		
		currentTag = "";
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		records = new ArrayList();
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// currentTag is cleared again in endElement, so whitespace after a closing tag is stored
		// under no tag.
		currentTag = localName;
		if (localName.equalsIgnoreCase("DATA")){
			currentCar = new DriverProfile();
		}
		super.startElement(uri, localName, qName, attributes);
	}

}
