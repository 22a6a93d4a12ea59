/*
 * Builds a Cartesian product recursively: each layer's values are folded into the current object
 * through the subclass's getCurobj, and each completed combination is added to result.
 */
package com.evriren.nadp.util.descarte;

import java.util.List;

/*
 * 笛卡尔积算法
 * 
 * 
 */
public abstract class AbstractDescartes {

	public <T, O> void descartes(List<List<T>> dimvalue, List result, int layer, O curobj) {

		if (layer < dimvalue.size() - 1) {
			// An empty layer is skipped, so layers [a,b], [], [c] still give two combinations.
			if (dimvalue.get(layer).size() == 0) {
				descartes(dimvalue, result, layer + 1, curobj);
			} else {
				for (int i = 0; i < dimvalue.get(layer).size(); i++) {
					descartes(dimvalue, result, layer + 1, getCurobj(curobj, dimvalue.get(layer).get(i)));
				}
			}
		} else if (layer == dimvalue.size() - 1) {
			if (dimvalue.get(layer).size() == 0) {
				result.add(curobj);
			} else {
				for (int i = 0; i < dimvalue.get(layer).size(); i++) {
					result.add(getCurobj(curobj, dimvalue.get(layer).get(i)));
				}
			}
		}
	}

	protected abstract Object getCurobj(Object curobj, Object value);
}
