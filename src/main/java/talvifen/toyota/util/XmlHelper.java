/*
 * Parses an XML string into a DOM Document, returning null when building the parser or parsing
 * fails.
 */
package talvifen.toyota.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import android.util.Log;

/**
 * 
 * 说明 ：XML解析工具类
 */
public class XmlHelper {

	/**
	 * 字符串XML转换成Document
	 */
	public static Document getDocument(String strxml) {
		Document doc = null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// Requests that input containing a DOCTYPE declaration be rejected; such input then
			// fails in parse and yields null.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			// 解析器不支持该特性时照常解析
		}
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream is = new ByteArrayInputStream(strxml.getBytes());
			// 转成document，然后就可以进行各种处理了
			doc = builder.parse(is);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("xmlString2Document", "xml转换成dom失败了！");
		}
		return doc;
	}

	/**
	 * Returns only the first child's text, e.g. <a>hi<b/></a> gives "hi"; a null node or a node
	 * without children gives null.
	 */
	private String getInnerText(Node node) {
		if (node != null) {
			Node text = node.getFirstChild();
			if (text != null)
				return text.getTextContent();
			else
				return null;
		}
		return null;
	}
}
