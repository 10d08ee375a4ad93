/*
 * Checks 18-character ID numbers against a weighted mod-11 check character, and reads the sex
 * digit at index 16. The checksum test also gates the masking in encryptionIdCard, which keeps the
 * ends of a valid number and stars everything else.
 */
package com.lanvivio.commlib.utils;

import android.text.TextUtils;

/**
 * desc : 身份证验证
 */
public class ValidateIdCardUtils {
    /**
     * 加权因子
     */
    public static int[] COEFFICIENT_IDC = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 身份证验证最后校验的串
     */
    public static String[] COMPARE_IDC = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};

    /**
     * Every member is static, so an instance carries no state.
     */
    public ValidateIdCardUtils() {
    }


    /**
     * 功能描述 : 验证身份证格式是否正确不包括年月日是否合理
     *
     * @param [idCard]
     * @return boolean
     */
    public static boolean isCheckIdCard(String idCard) {
        // Only 18-character input is considered; null or any other length fails.
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        char[] idcArray = idCard.toCharArray();
        int weight = 0;
        int i = 0;
        try {
            // The loop covers the first 17 characters, each weighted by the entry at the same
            // index. A non-digit there throws and yields false; the last character is never
            // parsed, so "X" can pass. For example, seventeen "1"s weigh 100, and 100 % 11 = 1
            // selects "0".
            for (i = 0; i < idcArray.length - 1; i++) {
                weight += Integer.parseInt(String.valueOf(idcArray[i])) * COEFFICIENT_IDC[i];
            }
            i = weight % 11;
        } catch (NumberFormatException nfe) {
            return false;
        }
        // The remainder, 0 to 10, indexes the 11 expected check characters, and that entry is
        // compared with the final character.
        return COMPARE_IDC[i].equals(idCard.substring(idCard.length() - 1));
    }

    /**
     * 功能描述 : 根据身份证号码验证所填的性别是否正确
     *
     * @param [sex, idCard]
     * @return boolean
     */
    public static boolean isCheckSex(String sex, String idCard) {
        if (TextUtils.isEmpty(sex)) {
            return false;
        }
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        try {
            // The character at index 16 is the sex digit: odd matches "男" and even matches "女".
            String sexCode = idCard.substring(idCard.length() - 2, idCard.length() - 1);
            int iSex = Integer.parseInt(sexCode);
            if ("男".equals(sex) && iSex % 2 != 0) {
                return true;
            } else if ("女".equals(sex) && iSex % 2 == 0) {
                return true;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
        // Reached when sex is neither literal or the parity disagrees.
        return false;
    }

    /**
     * 功能描述 : 通过身份证号判断性别
     *
     * @param [idCard]
     * @return java.lang.String
     */
    public static String getIdCard2Sex(String idCard) {
        // Returns "" for bad length or a non-digit at index 16; otherwise even gives "女" and odd
        // gives "男".
        if (idCard == null || idCard.length() != 18) {
            return "";
        }
        try {
            String sexCode = idCard.substring(idCard.length() - 2, idCard.length() - 1);
            int iSex = Integer.parseInt(sexCode);
            return iSex % 2 == 0 ? "女" : "男";
        } catch (NumberFormatException nfe) {
            return "";
        }
    }

    /**
     * 功能描述 : 根据身份证号获取性别男1，女2
     *
     * @param [idCard]
     * @return java.lang.String
     */
    public static String getIdCard2SexCode(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "";
        }
        try {
            String sexCode = idCard.substring(idCard.length() - 2, idCard.length() - 1);
            int iSex = Integer.parseInt(sexCode);
            // Same parity rule as above, coded as "2" for even and "1" for odd.
            return iSex % 2 == 0 ? "2" : "1";
        } catch (NumberFormatException nfe) {
            return "";
        }
    }

    /**
     * 功能描述 : 加密身份证
     *
     * @param [idCard]
     * @return java.lang.String
     */
    public static String encryptionIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        //保留身份证的前三位和后四位，中间以*表示；
        if (!isCheckIdCard(idCard.toUpperCase())) {
            // Ids that fail the checksum are masked whole.
            return TextUtils.isEmpty(idCard) ? "" : idCard.replaceAll(".", "*");
        }
        StringBuilder builder = new StringBuilder();
        char[] idcArray = idCard.toCharArray();
        // A valid id is always 18 characters long, so this keeps indexes 0 to 2 and 14 to 17 and
        // stars the 11 in between.
        for (int i = 0; i < idcArray.length; i++) {
            //中间部分需要处理
            if (i >= 3 && i < idcArray.length - 4) {
                builder.append("*");
            } else {
                builder.append(idcArray[i]);
            }
        }
        return builder.toString();
    }
}
