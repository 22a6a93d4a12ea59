/*
 * Returns the full text of every non-overlapping match of the regular expression in request, in
 * order; the pattern is compiled again on each call.
 */
package com.evriren.nadp.util.patter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 按正则表达式提取全部匹配内容
 * 
 * 
 */
public class PatterHelper {
	public static List<String> parsePatternGroup(String request, String compile) {
		List<String> result = new ArrayList<String>();
		Pattern p = Pattern.compile(compile);
		Matcher m = p.matcher(request);
		while (m.find()){
			result.add(m.group());
		}
		return result;
	}
}
