/*
 * Builds styled SpannableStrings and the text for price labels. Each getTextSpan variant splits
 * the text into a head styled with res1 and a tail styled with res2; the variants differ only in
 * where the split falls. Every span builder then lays a DIN number typeface span over the whole
 * text. showPriceView decides which of two prices to show and prefixes each one with the sign from
 * getPriceFlag.
 */
package com.quaviro.bingoUtils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.BingoApplication;
import com.evberix.binbox.R;

public class CommonWidgetUtils {

    /**
     * The head is the first character only, so text must hold at least one character.
     */
    public static SpannableString getTextSpan(Context context, String text, int res1, int res2) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(context, res1), 0, 1, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, res2), 1, text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(FontsUtils.getMyNumTypefaceSpan(context), 0, text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The head runs from start to end and the tail from end to the end of text; characters before
     * start get only the typeface span.
     */
    public static SpannableString getTextSpan(Context context, String text, int start, int end, int res1, int res2) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(context, res1), start, end, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, res2), end, text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(FontsUtils.getMyNumTypefaceSpan(context), 0, text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only subText's length is used, not its content: a two-character subText styles characters 0
     * to 2 with res1, whatever they are. subText must be no longer than text.
     */
    public static SpannableString getTextSpan(Context context, String text, String subText, int res1, int res2) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(context, res1), 0, subText.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, res2), subText.length(), text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(FontsUtils.getMyNumTypefaceSpan(context), 0, text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * res1 covers the whole text and res2 only the first occurrence of identification. For
     * example, "Total 12 items" with "12" gives position 6 and a res2 span from 6 to 8; with no
     * occurrence, only res1 applies.
     */
    public static SpannableString getTextSpanValue(Context context, String identification, String text, int res1, int res2) {
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, res1);
        //文本格式
        spannableString.setSpan(textAppearanceSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //文本高亮
        int position = text.indexOf(identification);
        LogUtils.e("截取字符串的position：" + position);
        LogUtils.e("截取字符串的长度：" + identification.length());
        if (position != -1) {
            spannableString.setSpan(new TextAppearanceSpan(context, res2),
                    position, position + identification.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(FontsUtils.getMyNumTypefaceSpan(context), 0, text.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 商品详情页，价格区域显示的文本
     *
     * @param defaultFlag
     * @param regularPrice
     * @param bulkPrice
     * @param currencyIndex 货币类型
     */
    public static String[] showPriceView(int defaultFlag, String regularPrice, String bulkPrice, int currencyIndex) {
        String firstPrice = "";
        String secondPrice = "";
        if (TextUtils.isEmpty(regularPrice)) {
            regularPrice = "";
        }

        if (TextUtils.isEmpty(bulkPrice)) {
            bulkPrice = "";
        }

        // Worked cases, with S the sign for currencyIndex: flag 1 with "10" and "8" gives {S10,
        // S8}; flag 5 with "10" and "8" gives {S8, ""}; flag 0 with both prices empty gives {S-,
        // ""}.
        if (defaultFlag == 0//普通商品
                || regularPrice.length() == 0//起批优惠
                || regularPrice.equals(bulkPrice)) {
            if (regularPrice.length() == 0) {
                regularPrice = bulkPrice;
            }
            bulkPrice = "";
        } else if (defaultFlag == 5) {
            // In both branches regularPrice takes bulkPrice, so flag 5 shows the bulk price alone.
            if (regularPrice.length() == 0) {
                regularPrice = bulkPrice;
            } else {
                regularPrice = bulkPrice;
            }
            bulkPrice = "";
        }

        // An empty first price becomes "-", so the label reads as the sign followed by "-".
        if (TextUtils.isEmpty(regularPrice)) {
            regularPrice = "-";
        }
        regularPrice = getPriceFlag(currencyIndex) + regularPrice;
        firstPrice = regularPrice;
        if (TextUtils.isEmpty(bulkPrice)) {
            bulkPrice = "";
        } else {
            bulkPrice = getPriceFlag(currencyIndex) + bulkPrice;
        }
        secondPrice = bulkPrice;

        return new String[]{firstPrice, secondPrice};
    }

    public static String getPriceFlag(int index) {
        // The index selects an entry of the dollarSign string array; an index outside the array
        // throws ArrayIndexOutOfBoundsException.
        return BingoApplication.getContext().getResources().getStringArray(R.array.dollarSign)[index];
    }
}
