/*
 * Template for turning an XML string into an object: parse runs beforeParse, reads the document,
 * walks the root's child elements depth-first through parseElement, then always runs finalDo. Any
 * exception goes to catchException instead of propagating. Subclasses build their result in
 * parseElement and doAfter and expose it through getResult.
 */
package com.evriren.nadp.util.xmlHelper;

import java.io.StringReader;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public abstract class AbstractXML2ObjectHelper {

	protected String xml;

	protected Document doc;

	public AbstractXML2ObjectHelper(String xml) {
		this.xml = xml;
	}

	protected final void parse() {
		try {
			beforeParse();
			_parse(xml);
		} catch (Exception e) {
			catchException(e);
		} finally {
			finalDo();
		}
	}

	/**
	 * 准备工作 : 构建
	 */
	protected void beforeParse() {}

	/**
	 * 捕获异常
	 * @param e
	 */
	protected void catchException(Exception e) {}

	/**
	 * 收尾工作 : 清空
	 */
	protected void finalDo() {}

	private Object _parse(String xml) throws Exception {
		// 禁止解析外部实体
		SAXReader reader = new SAXReader();
		// External general and parameter entities and external DTDs are turned off, so the parser
		// does not fetch outside content named in the document.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		doc = reader.read(new StringReader(xml));
		Element e = doc.getRootElement();
		Object o = IterateElements(e.elements(), null);
		return o;
	}

	@SuppressWarnings("unchecked")
	protected final Object IterateElements(List<Element> elements,
			Object parentResult) throws Exception {
		Object _o;
		for (Element e : elements) {
			// Each element's result becomes the parent object for its children; nested lists
			// finish, with their own doAfter, before this list's doAfter runs.
			_o = parseElement(e, parentResult);
			if (e.elements() != null && e.elements().size() > 0) {
				IterateElements(e.elements(), _o);
			}
		}
		doAfter(parentResult);
		return null;
	}

	/**
	 * parse nodes done after then .
	 * 
	 * @param parentResult
	 * @throws Exception
	 */
	protected Object doAfter(Object parentResult) throws Exception {
		return null;
	}


	/**
	 * parse every element to be obj .
	 * 
	 * @param e
	 * @param parentResult
	 * @return Object
	 * @throws Exception
	 */
	protected abstract Object parseElement(Element e, Object parentResult)
			throws Exception;

	/**
	 * get result
	 * 
	 * @return Object
	 */
	public abstract Object getResult();
}
