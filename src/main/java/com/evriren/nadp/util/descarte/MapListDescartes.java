/*
 * Each step clones the current HashMap and adds one entry read from the value map's "Key" and
 * "value" entries, leaving earlier combinations untouched.
 */
package com.evriren.nadp.util.descarte;

import java.util.HashMap;

/*
 * Map<String,Object>
 * key-value 的笛卡尔积算法
 * 
 * 
 */
public class MapListDescartes extends AbstractDescartes {

	public static final String V = "value";

	public static final String K = "Key";

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected Object getCurobj(Object curobj, Object value) {
		HashMap m = (HashMap) ((HashMap) curobj).clone();
		HashMap v = (HashMap) value;
		m.put(v.get(K), v.get(V));
		return m;
	}
}
