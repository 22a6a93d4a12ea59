/*
 * Checks the common utilities, one area per test: date formatting and reflective calls in
 * CommonUtil, ${} templating in StringUtil, MapListDescartes' cartesian product, JSON round trips
 * and QuickSort's ordering. Each test feeds fixed input, compares the exact output and checks the
 * error raised for bad input.
 */
package com.evriren.nadp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evriren.nadp.exception.NADPException;
import com.evriren.nadp.util.common.CommonUtil;
import com.evriren.nadp.util.common.StringUtil;
import com.evriren.nadp.util.descarte.MapListDescartes;
import com.evriren.nadp.util.json.JSONUtil;
import com.evriren.nadp.util.quickSort.QuickSort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonParseException;
import org.junit.Test;

public class UtilTest {

    @Test
    public void datesAndReflection() throws Exception {
        Date date = CommonUtil.StringToDate("2024/02/29 13:45", "yyyy/MM/dd HH:mm");
        assertEquals("2024/02/29 13:45", CommonUtil.DateToString(date, "yyyy/MM/dd HH:mm"));
        // A pattern of a single space is expected to fall back to the yyyy-MM-dd HH:mm:ss layout.
        assertEquals("2024-02-29 13:45:00", CommonUtil.DateToString(date, " "));
        // A null pattern is expected to parse with that same layout and give back the same
        // instant.
        assertEquals(date, CommonUtil.StringToDate("2024-02-29 13:45:00", null));

        assertEquals("abcd", CommonUtil.invoke("abc", "concat", "d"));
        assertEquals(3, CommonUtil.invoke("abc", String.class.getMethod("length")));
        // The int 1 is passed boxed, and invoke is expected to still reach charAt(int) and return
        // the char 'b'.
        assertEquals('b', CommonUtil.invoke("abc", "charAt", 1));
        try {
            // An unknown method name is expected as NADPException whose message names the method.
            CommonUtil.invoke("abc", "noSuchMethod");
            fail();
        } catch (NADPException e) {
            assertTrue(e.getMessage().contains("noSuchMethod"));
        }
    }

    @Test
    public void template() {
        Map<String, String> args = new HashMap<String, String>();
        args.put("中华", "祖国");
        args.put("人民", "中国");
        args.put("共和国", "爱你！");
        // The non-greedy .*? makes each ${...} its own match instead of one match running from the
        // first ${ to the last }.
        String reg = "(\\$\\{.*?\\})";
        assertEquals("****祖国 中国 爱你！****",
                StringUtil.generateTemplate("****${中华} ${人民} ${共和国}****", args, reg));
        // A key missing from args is expected to become an empty string rather than stay as the
        // placeholder.
        assertEquals("[祖国][]", StringUtil.generateTemplate("[${中华}][${缺少}]", args, reg));
    }

    private static Map<String, Object> pair(String key, Object value) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put(MapListDescartes.K, key);
        m.put(MapListDescartes.V, value);
        return m;
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void cartesianProduct() {
        // The empty middle dimension is expected to be skipped: 2 colours times 3 sizes gives 6
        // combinations, not 0.
        List<List<Map<String, Object>>> dims = Arrays.asList(
                Arrays.asList(pair("color", "red"), pair("color", "blue")),
                new ArrayList<Map<String, Object>>(),
                Arrays.asList(pair("size", 1), pair("size", 2), pair("size", 3)));
        List result = new ArrayList();
        new MapListDescartes().descartes(dims, result, 0, new HashMap());
        assertEquals(6, result.size());
        // Putting the results in a HashSet checks that all 6 maps differ.
        assertEquals(6, new HashSet(result).size());
        Map<String, Object> expected = new HashMap<String, Object>();
        expected.put("color", "blue");
        expected.put("size", 2);
        // Each result is a plain map holding one K/V pair from each dimension, such as color=blue,
        // size=2.
        assertTrue(result.contains(expected));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void json() throws Exception {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("name", "nadp");
        map.put("list", Arrays.asList(1, 2));
        String json = JSONUtil.writeJSONObject(map);
        assertEquals("{\"name\":\"nadp\",\"list\":[1,2]}", json);
        // Equality with the original map requires the list's numbers to come back as Integers.
        assertEquals(map, JSONUtil.parseJSONObject(Map.class, json));
        try {
            // Truncated JSON is expected to raise Jackson's JsonParseException rather than return
            // a partial map.
            JSONUtil.parseJSONObject(Map.class, "{\"name\":");
            fail();
        } catch (JsonParseException expected) {
        }
    }

    @Test
    public void quickSort() {
        // Duplicates are kept, and toString joins the sorted values with commas.
        assertEquals("1,3,3,5,9", new QuickSort<Integer>(new Integer[] { 5, 3, 9, 1, 3 }).toString());
        try {
            // A null array is expected to fail at once with NullPointerException.
            new QuickSort<Integer>(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
