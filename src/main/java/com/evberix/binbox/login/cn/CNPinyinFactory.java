/*
 * Builds pinyin sort keys: each item's chinese() text goes through toPinyin, and the wrapped items
 * keep the input order, so callers sort the result themselves. The shared format is set once, when
 * the class loads, to uppercase without tone marks.
 */
package com.evberix.binbox.login.cn;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * 用 pinyin4j 把 CN 列表转成带拼音的 CNPinyin 列表
 */
public class CNPinyinFactory {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static <T extends CN> List<CNPinyin<T>> createCNPinyinList(List<T> list) {
        List<CNPinyin<T>> result = new ArrayList<>(list.size());
        for (T t : list) {
            result.add(new CNPinyin<>(t, toPinyin(t.chinese())));
        }
        return result;
    }

    static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) return "";
        // The text is trimmed, then each char maps to its first pinyin reading, so "中国" gives
        // "ZHONGGUO". Chars with no reading, such as those in "+86", are kept as they are, with
        // letters uppercased. Null text gives "".
        for (char c : text.trim().toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            // 多音字取第一个读音
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(Character.toUpperCase(c)));
        }
        return sb.toString();
    }
}
