/*
 * Static helpers in four groups: string-resource formatting through the application instance,
 * formatting of timestamps given in seconds, text clean-up and masking, and input checks for phone
 * numbers, nicknames and 18-digit ID card numbers. Several methods are thin aliases that forward
 * to one implementation, so changing formatString or format(String, String) changes all of their
 * callers.
 */
package com.shop.store.utils;

import com.dornerex.store.global.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * One weight for each of the first 17 ID digits, indexed by position.
     */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    public static String formatString(int resId, Object... args) {
        // Needs the application instance to exist; args go through as the varargs array that fills
        // the resource's placeholders.
        return MyApplication.getInstance().getString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String getResString(int resId, Object[] args) {
        return formatString(resId, args);
    }

    public static String getString(int resId, String arg) {
        // The single String argument becomes a one-element varargs array.
        return formatString(resId, arg);
    }

    /**
     * 按pattern格式化以秒为单位的时间戳，为空时返回空串
     */
    public static String format(String pattern, String seconds) {
        if (seconds == null || seconds.equals("")) {
            return "";
        }
        // Seconds are scaled to milliseconds; non-numeric input throws NumberFormatException, and
        // a new SimpleDateFormat per call formats in the default time zone.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static String formatTime(String pattern, String seconds) {
        return format(pattern, seconds);
    }

    public static String formatTime(String seconds) {
        return format(TIME_PATTERN, seconds);
    }

    public static String formatDate(String seconds) {
        return format("yyyy.MM.dd", seconds);
    }

    /**
     * 剩余秒数转成“1天2时3分4秒”，已无剩余时返回null
     */
    public static String formatLeftTime(long seconds) {
        // Zero or negative seconds return null, which callers must handle.
        if (seconds <= 0) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_PATTERN);
        long now = System.currentTimeMillis();
        // Both ends are rendered as text in one pattern and passed to DateTimeUtils; the pattern
        // drops milliseconds, so only whole seconds separate the two strings.
        return DateTimeUtils.getTimeDiffText(dateFormat.format(new Date(now)),
                dateFormat.format(new Date(now + seconds * 1000)));
    }

    public static String formatNumber(float value) {
        // Math.round rounds half up: 2.5f gives "3" and -2.5f gives "-2".
        return String.valueOf(Math.round(value));
    }

    public static String format(float value) {
        return formatNumber(value);
    }

    public static String buildImageUrl(String host, String path, int width, int height) {
        // For host "h", path "/a.jpg", width 200 and height 100, the result is "h/a.jpg!200!100".
        return host + path + "!" + width + "!" + height;
    }

    /**
     * 将末尾count个字符替换为*，如 张三丰 -> 张**
     */
    public static String maskName(String name, int count) {
        StringBuilder builder = new StringBuilder();
        // keep is zero or negative when count reaches the length, which masks every character,
        // while a count of 0 or less masks none; "abcd" with count 1 gives "abc*".
        int keep = name.length() - count;
        for (int i = 0; i < name.length(); i++) {
            builder.append(i < keep ? name.charAt(i) : '*');
        }
        return builder.toString();
    }

    /**
     * 替换中文括号、叹号等标点，去掉特殊字符
     */
    public static String normalizeValue(String value) {
        // A null value throws NullPointerException; the trim runs last, so spaces left after the
        // replacements are removed too.
        return value.replace("【", "[").replace("】", "]").replace("！", "!").replace("：", ":")
                .replaceAll("[『』]", "").trim();
    }

    /**
     * 全角字符转半角，避免TextView排版参差不齐
     */
    public static String formatValue(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // 12288 is the ideographic space U+3000; 65281 to 65374 are the fullwidth forms U+FF01
            // to U+FF5E, which map to ASCII 33 to 126 by subtracting 65248, so 'Ａ' (65313) becomes
            // 'A' (65).
            if (chars[i] == 12288) {
                chars[i] = ' ';
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    public static boolean isLengthInRange(String text, int min, int max) {
        // Both bounds are inclusive.
        return text.length() >= min && text.length() <= max;
    }

    /**
     * 中国大陆手机号：1开头的11位数字
     */
    public static boolean isPhoneNumber(String phone) {
        // matches tests the whole string, so spaces, a leading + or a country code make it fail.
        return phone.matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * 昵称：1到16位汉字、字母、数字或下划线
     */
    public static boolean isValidNickname(String nickname) {
        // The range covers common CJK ideographs only, so spaces and punctuation fail, and an
        // empty string fails the {1,16} length.
        return nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]{1,16}");
    }

    /**
     * 18位身份证号：前17位数字，末位为ISO 7064 MOD 11-2校验码（数字或X）
     */
    public static boolean isIdCard(String idCard) {
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each digit is multiplied by its weight; the check character is ID_CARD_CHECK_CODES
            // at sum % 11, so a remainder of 2 requires 'X' and a remainder of 0 requires '1'.
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // A lowercase x passes because the last character is upper-cased before the comparison.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }
}
