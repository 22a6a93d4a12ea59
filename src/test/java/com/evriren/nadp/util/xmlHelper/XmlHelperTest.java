/*
 * Covers both directions of the XML helpers: Object2XMLHelper turning a map of lists, dates,
 * numbers and nulls into an XML string, and a small AbstractXML2ObjectHelper subclass that records
 * each element's path.
 */
package com.evriren.nadp.util.xmlHelper;

import static org.junit.Assert.assertEquals;

import com.evriren.nadp.util.common.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.junit.Test;

public class XmlHelperTest {

    public static class User {
        private String name;
        private int age;

        User(String name, int age) {
            this.name = name;
            this.age = age;
        }
    }

    @Test
    public void objectToXml() throws Exception {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        // The expected XML writes each list item under users as a <user> element whose private
        // fields become child elements.
        map.put("users", Arrays.asList(new User("ann", 30), new User("bob", 41)));
        map.put("created", CommonUtil.StringToDate("2024-02-29 13:45:00", null));
        map.put("count", 2);
        // A null value is expected as an empty element, not left out.
        map.put("note", null);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><users>"
                + "<user><name>ann</name><age>30</age></user><user><name>bob</name><age>41</age></user>"
                + "</users><created>2024-02-29 13:45:00</created><count>2</count><note></note></root>",
                new Object2XMLHelper(map).parse());
    }

    /** Written as a caller of the library writes one: each element becomes "parent/name". */
    static class PathCollector extends AbstractXML2ObjectHelper {
        private final List<String> paths = new ArrayList<String>();

        PathCollector(String xml) {
            super(xml);
            // parse runs here, after super(xml) has returned, because paths is only initialized at
            // that point.
            parse();
        }

        @Override
        protected Object parseElement(Element e, Object parentResult) {
            // Children of the root get a null parentResult, so their paths start with "null/": a
            // gives null/a, and its child b gives null/a/b.
            String path = parentResult + "/" + e.getName();
            paths.add(path);
            return path;
        }

        @Override
        public Object getResult() {
            return paths;
        }
    }

    @Test
    public void xmlToObjects() {
        // The root itself is not recorded, and elements come in document order, each parent before
        // its children.
        assertEquals(Arrays.asList("null/a", "null/a/b", "null/a/b/c", "null/a/d", "null/e"),
                new PathCollector("<root><a><b><c/></b><d/></a><e/></root>").getResult());
    }
}
