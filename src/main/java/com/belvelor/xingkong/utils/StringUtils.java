/*
 * Fills named placeholders in a URL template and tests strings for emptiness.
 */
package com.belvelor.xingkong.utils;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;

public class StringUtils {

    /**
     * 生成模板字符串。
     *
     * @param template 模板字符串
     * @return 生成的结果
     */
    public static String fillUrlTemplate(String template, CityNowResponse.DataBean response, int id) {
        // {cityId} and {beginId} both take id, {current} is always 1, and {beginDate} and
        // {endDate} both take the response date. Values go in as replaceAll replacements, so a '$'
        // or '\' in them is read specially.
        return template
                .replaceAll("\\{cityId\\}", id + "")
                .replaceAll("\\{current\\}", "1")
                .replaceAll("\\{country\\}", response.getCountry())
                .replaceAll("\\{area\\}", response.getArea())
                .replaceAll("\\{beginId\\}", id + "")
                .replaceAll("\\{beginDate\\}", response.getDate())
                .replaceAll("\\{endDate\\}", response.getDate())
                .replaceAll("\\{change\\}", response.getChange() + "");
    }

    public static boolean isNotEmpty(String s) {
        return !"".equals(s) && s != null;
    }

}
