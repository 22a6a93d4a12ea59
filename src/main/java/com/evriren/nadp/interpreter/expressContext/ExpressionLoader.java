/*
 * Builds a static table that maps id strings to expression classes. loadAll holds the table's lock
 * while it clears the table and refills it in a fixed order: caller-given XML files first, then
 * classes scanned from the express package, then allExpressions.xml. Because put replaces an
 * existing entry, a later source wins for a repeated id. get reads the table.
 */
package com.evriren.nadp.interpreter.expressContext;

import com.evriren.logging.Log;
import com.evriren.logging.LogFactory;
import com.evriren.nadp.util.common.ClassUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * <p>
 * ExpressionLoader类描述:
 * </p>
 * 从xml文件中读取对应的语法处理包
 */
public class ExpressionLoader {
    private static Log logger = LogFactory.getLog(ExpressionLoader.class);
    private static final String PACKAGE = "com.evriren.nadp.interpreter.express";
    private static Map<String, Class> allExpressions = new HashMap<String, Class>();

    public void loadAll(String[] xmls) {
        synchronized (allExpressions) {
            logger.debug("开始加载所有处理表达式");
            // Clearing first means a reload drops ids that no source provides any more.
            allExpressions.clear();
            if (xmls != null) {
                for (String xml : xmls) {
                    loadXML(xml);
                }
            }
            //加载默认包（即NADP的包）
            loadDefault();
            //加载本地的XML
            loadXML("allExpressions.xml");

        }
    }


    private void loadXML(String xml) {
        try {
            Document doc = loadDocument(xml);
            Element rootE = doc.getRootElement();
            List<Element> list = rootE.elements();
            for (Element e : list) {
                // Each child of the root element supplies an id and a fully qualified class name;
                // an error stops the rest of that file, but entries already put stay.
                allExpressions.put(e.attribute("id").getText(), Class.forName(e.attribute("class").getText()));
            }
        } catch (DocumentException e) {
            logger.error("ExpressionContext获取Document出错!", e);
        } catch (ClassNotFoundException e) {
            logger.error("ExpressionContext获取对应的类出错!", e);
        } catch (Exception e) {
            logger.error("ExpressionContext执行出错!", e);
        }
    }

    private Document loadDocument(String xml) throws DocumentException {
        // A relative name is looked up in this class's package, and "/name.xml" at the classpath root.
        InputStream is = this.getClass().getResourceAsStream(xml);
        SAXReader reader = new SAXReader();
        return reader.read(is);
    }

    /**
     * 加载默认的处理表达式类
     */
    private void loadDefault() {
        logger.debug("开始加载默认处理表达式");
        List<Class<?>> clazzs = ClassUtil.getClassList(PACKAGE, true);
        for (Class<?> clazz : clazzs) {
            String clazzName = clazz.getSimpleName();
            // Drops the last ten characters, the length of "Expression", and uppercases the rest:
            // SortListExpression gives the key SORTLIST.
            String key = clazzName.substring(0, clazzName.length() - 10)
                    .toUpperCase();
            allExpressions.put(key, clazz);
        }
        logger.debug("加载默认处理表达式完成");
    }

    /**
     * Returns null for an id that no source registered.
     */
    public Class get(String id) {
        return allExpressions.get(id);
    }
}
