package com.evriren.nadp.util.common;

import com.evriren.nadp.util.patter.PatterHelper;

import java.util.List;
import java.util.Map;

/**
 * <p/>
 * StringUtil描述: 封装对或的字符串处理的正则的类。
 * </p>
 */
public class StringUtil {
    /**
     * 根据给的参数替换template中根据reg匹配的所有内容
     * eg:           template的内容为 ****${中华} ${人民} ${共和国}**** ,其中reg传入的参数为"(\\$\\{.*?\\})"
     * 则 args中key为 "中华" 对应的是 祖国 key为"人民" 对应的是 中国 key为"共和国" 对应的是 爱你！
     * 最终返回的结果是 ****祖国 中国 爱你！****
     */
    public static String generateTemplate(String template, Map args, String reg) {
        List<String> regList = PatterHelper.parsePatternGroup(template, reg);
        return replaceTemplate(regList, args, template);
    }

    private static String replaceTemplate(List<String> regList, Map args, String template) {
        String _template = template;
        for (String token : regList) {
            String k = "";
            // Drops the leading "${" and the trailing "}": "${name}" gives the key "name".
            if (token.length() > 2) {
                k = token.substring(2, token.length() - 1);
            } else k = token;
            // A missing or null value becomes an empty string. replace() changes every occurrence,
            // so a repeated token is handled on its first pass.
            _template = _template.replace(token, args.get(k) == null ? "" : String.valueOf(args.get(k)));
        }
        return _template;
    }
}
