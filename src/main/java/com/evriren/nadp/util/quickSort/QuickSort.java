/*
 * Sorts the given array in place, in ascending natural order, as soon as the object is
 * constructed; toString then lists the sorted elements separated by commas.
 */
package com.evriren.nadp.util.quickSort;

/**
 * 快速排序
 * 
 */
public class QuickSort<T extends Comparable<? super T>> {
	
	protected T[] list;

	public QuickSort(T[] list) {
		if (list == null)
			throw new NullPointerException("排序入参不可以为空!");
		this.list = list;
		quickSort(list, 0, list.length - 1);
	}

	/**
	 * Return a middle point to break list;
	 * 
	 * @param targetArr
	 * @param start
	 * @param end
	 * @return
	 */
	private int getMiddle(T[] targetArr, int start, int end) {
		int i = start;
		int j = end;
		// The first element is the pivot; elements are moved into the hole it leaves from
		// alternate ends until i and j meet, where the pivot lands.
		T key = targetArr[start];
		while (i < j) {
			while (j > i && targetArr[j].compareTo(key) >= 0)
				j--;
			if (i < j) {
				targetArr[i] = targetArr[j];
				i++;
			}
			while (i < j && targetArr[i].compareTo(key) <= 0)
				i++;
			if (i < j) {
				targetArr[j] = targetArr[i];
				j--;
			}
		}
		targetArr[i] = key;
		return i;
	}

	public void quickSort(T[] targetArr, int start, int end) {
		if (start < end) {
			int i = getMiddle(targetArr, start, end);
			quickSort(targetArr, start, i - 1);
			quickSort(targetArr, i + 1, end);
		}
	}

	@Override
	public String toString() {
		String result = "";
		if (list.length > 0) {
			for (T t : list) {
				result += t.toString() + ",";
			}
			// Drops the trailing comma; an empty array yields an empty string.
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

}
