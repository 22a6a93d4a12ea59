/*
 * Serialises an object graph into an XML string under a root element: maps become child elements
 * named by key, lists repeat an element per item, other objects are read as a field map by
 * ObjectDynamicCreator, and base values become text. The protected create and addText methods can
 * be overridden to change names and text.
 */
package com.evriren.nadp.util.xmlHelper;

import com.evriren.nadp.util.common.ObjectDynamicCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Object2XMLHelper {

	private Object o;

	private Document d;


	private final static char MAP = 'M';

	private final static char LIST = 'L';

	private final static char OTHER = 'O'; 

	private final static char BASE = 'B';
	
	public Object2XMLHelper(Object o) {
		this.o = o;
	}

	public String parse() throws Exception {
		// A fresh document each call means parse can be repeated on the same helper, each result
		// independent.
		d = DocumentHelper.createDocument();
		Element e = createRootElement();
		_parse(o, e);
		return d.asXML();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void _parse(Object _o, Element e) throws Exception {
		char t = getObjectAssignedClass(_o);
		switch(t){
			case LIST:
				$parseList((List) _o, e);
				break;
			case MAP:
				$parseMap((Map) _o, e);
				break;
			case OTHER:
				$parseMap(ObjectDynamicCreator.getFieldValue(_o), e); // 使用反射获取属性和值
				break;
			default:
				// Base values, including null, end here as element text with no children.
				addText(e, _o);
				break;
		}
	}


	@SuppressWarnings("unchecked")
	protected void $parseMap(Map<String, ?> m, Element e)
			throws Exception {
		Entry<String, ?> entry;
		// Keys become element names as given; a null or blank key falls back to node in
		// createElement.
		for (Iterator<?> it = m.entrySet().iterator(); it.hasNext();) {
			entry = (Entry<String, ?>) it.next();
			_parse(entry.getValue(),
					createElement(e, entry.getKey()));
		}

	}

	@SuppressWarnings({ "rawtypes" })
	protected void $parseList(List l, Element e) throws Exception {
		// Child elements take the parent name minus one trailing s or S, so a list under items
		// gives item elements; otherwise the parent name repeats.
		String name = (!e.getName().endsWith("s") && !e.getName().endsWith("S")) ? e.getName() :
			e.getName().substring(0, e.getName().length() - 1); 
		for (Object _o : l) {
			_parse(_o, createElement(e, name));
		}
	}

	/**
	 * Map and List are tested first. Other types are matched only by simple class name, so a class
	 * named Date or String in any package counts as a base value. null is a base value too.
	 */
	private char getObjectAssignedClass(Object _o) {
		if (_o instanceof Map) {
			return MAP;
		} else if (_o instanceof List) {
			return LIST;
		} else if (_o == null || baseTypes.containsKey((_o.getClass().getSimpleName()))){
			return BASE;
		} else {
			return OTHER;
		}
	}

	/**
	 * 创建根节点元素 1 任意修改此节点的所有属性即可 .
	 * 
	 * @return Element
	 */
	protected Element createRootElement() {
		return d.addElement("root");
	}

	/**
	 * 创建普通节点元素 2
	 * 
	 * @param e
	 *            : 父节点
	 * @param name
	 *            : 子节点名
	 * @return Element
	 */
	protected Element createElement(Element e, String name) {
		return e.addElement(StringUtils.isBlank(name) ? "node"
				: name);
	}

	/**
	 * 添加节点元素文本内容 3
	 * 
	 * @param e
	 * @param _o
	 */
	protected void addText(Element e, Object _o) {
		// null becomes an empty element; dates are formatted with a new formatter each call, in
		// the default time zone, to the second.
		if (_o == null) {
			e.addText("");
		} else {
			if (_o instanceof Date) {
				e.addText((new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format((Date) _o)); // 时间格式化处理
			} else {
				e.addText(_o.toString());
			}
		}
	}

	/**
	 * Simple class names treated as leaf values; only the keys matter, and the value 1 is just a
	 * marker.
	 */
	private static Map<String, String> baseTypes = new HashMap<String, String>();

	static {
		if(baseTypes.isEmpty()){
			baseTypes.put("String","1");
			baseTypes.put("Date","1");
			baseTypes.put("Short","1");
			baseTypes.put("Byte","1");
			baseTypes.put("Integer","1");
			baseTypes.put("Long","1");
			baseTypes.put("Float","1");
			baseTypes.put("Double","1");
			baseTypes.put("Boolean","1");
			baseTypes.put("Character","1");
			baseTypes.put("BigDecimal","1");
		}
	}

}
