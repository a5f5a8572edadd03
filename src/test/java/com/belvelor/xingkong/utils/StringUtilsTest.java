/*
 * Checks that StringUtils.fillUrlTemplate replaces every braced placeholder, wherever and however
 * often it appears.
 */
package com.belvelor.xingkong.utils;

import static org.junit.Assert.assertEquals;

import com.belvelor.xingkong.moduel.mvp.bean.response.CityNowResponse;
import com.google.gson.Gson;

import org.junit.Test;

/** The link templates of the ad cloud, filled from the city's live weather. */
public class StringUtilsTest {

    @Test
    public void everyPlaceholderOfALinkTemplateIsFilledEachTimeItAppears() {
        // Gson's default parsing is lenient, so the unquoted keys and single-quoted values here
        // are read.
        CityNowResponse.DataBean now = new Gson().fromJson(
                "{country:'中国',area:'CN',date:'2026-12-15',change:-3}", CityNowResponse.DataBean.class);

        // The id 7 fills {cityId} both times and {beginId}; the one date fills both {beginDate}
        // and {endDate}.
        assertEquals("p?id=7&c=1&n=中国&a=CN&b=7&from=2026-12-15&to=2026-12-15&d=-3&again=7",
                StringUtils.fillUrlTemplate("p?id={cityId}&c={current}&n={country}&a={area}&b={beginId}"
                        + "&from={beginDate}&to={endDate}&d={change}&again={cityId}", now, 7));
    }
}
