/*
 * Parses an XML string through a new namespace-aware SAX parser into the given handler; on any
 * exception, including malformed or null input, the stack trace is printed and the method returns
 * normally.
 */
package com.cyvirel.traffic.tool;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 把服务器返回的xml交给解析器处理；解析器按localName取值，所以需要命名空间解析
 */
public class ResponseParser {
	public static void parse(String xml, DefaultHandler handler) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
