/*
 * Null-safe emptiness test; a string of spaces such as " " counts as not empty.
 */
package com.weldelia.businesstravel.util;

public class StringUtils
{
    /**
     * 判断字符串是否为空（null 或 ""）
     */
    public static boolean isEmpty(String str)
    {
        return str == null || str.length() == 0;
    }
}
