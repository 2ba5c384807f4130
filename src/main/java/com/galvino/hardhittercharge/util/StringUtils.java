package com.galvino.hardhittercharge.util;

import java.math.BigDecimal;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Text that carries nothing to send: blank, or only punctuation and symbols.
     */
    public static boolean isInvalid(String str) {
        return isBlank(str) || !str.matches("(?s).*[\\p{L}\\p{N}].*");
    }

    public static boolean containsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            int type = Character.getType(str.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    /**
     * A number written as text without its trailing zeros, e.g. "1.500000" gives "1.5" and "2.00"
     * gives "2". Text that is no number comes back as it is.
     */
    public static String stripTrailingZeros(String number) {
        try {
            return new BigDecimal(number).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    public static String formatPrice(String number) {
        return stripTrailingZeros(number);
    }

    public static String formatAmount(String number) {
        return stripTrailingZeros(number);
    }
}
