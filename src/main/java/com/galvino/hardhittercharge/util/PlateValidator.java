package com.galvino.hardhittercharge.util;

public class PlateValidator {
    /**
     * Mainland mobile numbers: 11 digits starting with 1[3-9].
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 6 to 16 letters and digits.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * A province character, a letter, then 5 (6 for new-energy plates) letters or digits.
     */
    public static boolean matchesPlatePattern(String plate) {
        return plate != null && plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");
    }

    /**
     * The plate's province is one the backend has a code for.
     */
    public static boolean isValidPlate(String plate) {
        return plate != null && plate.length() > 0
                && PlateCodeMap.PROVINCE_MAP.containsValue(plate.substring(0, 1));
    }

    /**
     * 17 characters, letters other than I, O and Q, and digits.
     */
    public static boolean isValidVin(String vin) {
        return vin != null && vin.matches("[A-HJ-NPR-Z0-9]{17}");
    }
}
