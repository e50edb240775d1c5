/*
 * Accepts a tag or alias only if it is non-empty and every character is allowed; the pattern is
 * compiled anew on each call.
 */
package com.cyvetro.zgtgps.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JPushUtil {

    /**
     * 校验Tag Alias 只能是数字,英文字母和中文, 以及 _!@#$&*+=.|
     */
    public static boolean isValidTagAndAlias(String s) {
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }
}
