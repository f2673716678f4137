// Stand-in for ksoap2's SoapSerializationEnvelope: writes the SOAP 1.1 request for bodyOut and
// reads the reply's first Body element into bodyIn (a SoapObject whose properties are the
// element's children: text as String, nested elements as SoapObject). A Fault leaves bodyIn null.
package org.ksoap2.serialization;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyOut;
	public Object bodyIn;
	public boolean dotNet;
	/**
	 * version is stored but never read: the envelope always uses the SOAP 1.1 namespace, unlike
	 * ksoap2, which writes a SOAP 1.2 envelope for VER12.
	 */
	final int version;

	public SoapSerializationEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request document: the envelope around bodyOut, one typed child per property. */
	public byte[] createRequestData() {
		SoapObject body = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder();
		sb.append("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"")
				.append(" xmlns:d=\"http://www.w3.org/2001/XMLSchema\"")
				.append(" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"").append(ENV)
				.append("\"><v:Header /><v:Body><").append(body.name).append(" xmlns=\"")
				.append(escape(body.namespace)).append("\">");
		for (int i = 0; i < body.names.size(); i++) {
			String key = body.names.get(i);
			Object value = body.values.get(i);
			if (value == null) {
				sb.append('<').append(key).append(" i:null=\"true\" />");
			} else {
				String type = value instanceof Integer ? "d:int" : "d:string";
				sb.append('<').append(key).append(" i:type=\"").append(type).append("\">")
						.append(escape(value.toString())).append("</").append(key).append('>');
			}
		}
		sb.append("</").append(body.name).append("></v:Body></v:Envelope>");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Reads a reply envelope into bodyIn. */
	public void parseBody(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
		Element body = firstElement(envelope, "Body");
		Element result = body == null ? null : firstElement(body, null);
		// ksoap2 stores a SoapFault in bodyIn; this stub stores null.
		bodyIn = result == null || "Fault".equals(result.getLocalName()) ? null : read(result);
	}

	static SoapObject read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Element child = (Element) n;
				// Leaf text becomes a String here, where ksoap2 gives a SoapPrimitive.
				object.addProperty(child.getLocalName(),
						firstElement(child, null) == null ? child.getTextContent() : read(child));
			}
		}
		return object;
	}

	static Element firstElement(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
