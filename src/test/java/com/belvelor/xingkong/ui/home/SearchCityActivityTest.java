/*
 * Tests the city picker, together with two things every SDK screen does on open: paint its window
 * with the live weather's gradient and check the network. Picking returns the city through the
 * activity result, which the launch screen gets by hand through receiveResult, and the home then
 * reloads and saves that city. The rule tests call inline() and drive the picker directly: its
 * naming method, its home and abroad hot lists, and the ad site it shows from the cached config.
 * The helpers turn JSON and views into names, colours and buttons for comparison.
 */
package com.belvelor.xingkong.ui.home;

import static com.belvelor.xingkong.SdkTestSupport.answer;
import static com.belvelor.xingkong.SdkTestSupport.app;
import static com.belvelor.xingkong.SdkTestSupport.beans;
import static com.belvelor.xingkong.SdkTestSupport.home;
import static com.belvelor.xingkong.SdkTestSupport.layOut;
import static com.belvelor.xingkong.SdkTestSupport.text;
import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.belvelor.xingkong.SdkTestSupport;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.myweather.R;
import com.belvelor.xingkong.ui.launch.LaunchActivity;
import com.belvelor.xingkong.utils.SharedPrefUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.lannenia.weather.AppTestSupport;

/** The city picker, and what every SDK screen does first: the window gradient and the network check. */
@RunWith(RobolectricTestRunner.class)
public class SearchCityActivityTest {

    @Before
    public void setUp() {
        SdkTestSupport.start();
    }

    @After
    public void tearDown() {
        SdkTestSupport.finish();
    }

    // ---- jobs ----

    @Test
    public void searchingAndPickingACityReloadsTheHomeForIt() {
        ActivityController<LaunchActivity> launch = SdkTestSupport.launch();
        View root = home(launch).getView();
        SdkTestSupport.waitForWeather(root);
        String current = text(root, R.id.home_city);

        click(root.findViewById(R.id.ll_title_info));
        ActivityController<SearchCityActivity> picker = AppTestSupport.followTo(launch, SearchCityActivity.class);
        // The picker shows the city the home currently holds.
        assertEquals(current, text(picker.get().findViewById(android.R.id.content), R.id.tv_location_name));
        RecyclerView hot = picker.get().findViewById(R.id.hot_city_recyclerview);
        waitUntil("hot cities", () -> hot.getAdapter().getItemCount() > 0);
        assertEquals(names(answer("hfsdk/city/hot/in")), shownNames(hot));

        ((EditText) picker.get().findViewById(R.id.et_search)).setText("广");
        RecyclerView results = picker.get().findViewById(R.id.search_recyclerview);
        waitUntil("search results", () -> results.isShown() && results.getAdapter().getItemCount() > 0);
        layOut(results);
        click(results.getChildAt(0));
        // Picking a result finishes the picker with RESULT_OK and returns the city in the result
        // intent.
        assertTrue(picker.get().isFinishing());
        Intent picked = shadowOf(picker.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        String name = picked.getStringExtra("namecn");
        // The name is passed as the message, so a failure shows which city came back.
        assertTrue(name, name.contains("广"));

        // The picker is paused and stopped before the launch screen gets the result and resumes,
        // the order a real return would follow.
        picker.pause().stop();
        shadowOf(launch.get()).receiveResult(picker.get().getIntent(), Activity.RESULT_OK, picked);
        launch.resume();
        waitUntil("the picked city's weather", () -> name.equals(text(root, R.id.home_city)));
        // The picked id is saved as the current city; 0 is only the default if the extra is
        // missing.
        assertEquals(picked.getIntExtra("id", 0), SharedPrefUtils.getCityId(app()));
    }

    @Test
    public void sdkScreensTakeTheLiveWeathersGradientAndReuseIt() {
        String path = "hfsdk/weather/now?cityId=" + SharedPrefUtils.getCityId(app());
        // The colours are read both before and after the picker opens, and the check accepts
        // either, since the picker's own fetch of the live weather may come from either answer.
        JsonArray before = answer(path).getAsJsonObject().getAsJsonArray("bgColor");

        ActivityController<SearchCityActivity> picker = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class));
        waitUntil("window gradient", () -> picker.get().getWindow().getDecorView().getBackground() instanceof GradientDrawable);
        JsonArray after = answer(path).getAsJsonObject().getAsJsonArray("bgColor");
        int[] shown = gradient(picker.get());
        assertTrue(java.util.Arrays.equals(colors(before), shown) || java.util.Arrays.equals(colors(after), shown));

        // A later screen reuses the colours, even with no server to ask.
        SdkTestSupport.serverDown();
        ActivityController<InnerWebActivity> web = AppTestSupport.launch(InnerWebActivity.class,
                new Intent(app(), InnerWebActivity.class).putExtra("KEY_URL", "about:blank"));
        // The web screen gets the same colours with the server down, so they are cached from the
        // picker's fetch.
        assertArrayEquals(shown, gradient(web.get()));
    }

    @Test
    public void withoutNetworkADialogOffersRetryUntilTheNetworkIsBack() {
        SdkTestSupport.inline();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // No active network makes the picker open its retry dialog on launch.
        shadowOf(cm).setActiveNetworkInfo(null);

        ActivityController<SearchCityActivity> picker = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Button retry = findButton(dialog.getWindow().getDecorView());
        // Retrying while still offline only shows a toast and keeps the dialog.
        click(retry);
        assertEquals("网络错误,请稍检查网络状态", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The user had switched to the cities abroad; a retry that finds the network loads the page's
        // data again.
        click(picker.get().findViewById(R.id.tv_search_hot_out));
        // Restores the network as it was, or a connected wifi when there was none to restore.
        shadowOf(cm).setActiveNetworkInfo(wifi != null ? wifi : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(retry);
        assertFalse(dialog.isShowing());
        // After a successful retry the hot list shows the cities at home again, even though the
        // abroad tab was picked before.
        assertEquals(names(answer("hfsdk/city/hot/in")), shownNames(picker.get().findViewById(R.id.hot_city_recyclerview)));
    }

    // ---- rules of the picker ----

    @Test
    public void aPickedCityIsNamedWithItsCityProvinceOrCountryInFront() {
        SdkTestSupport.inline();
        SearchCityActivity picker = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class)).get();

        // A mainland city joins city and district with a space, "广州 天河"; the code is trimmed, so "
        // CN " counts, and when city equals district only one is shown.
        assertEquals("广州 天河", picker.getCityName("CN", "中国", "广东", "广州", "天河"));
        assertEquals("广州", picker.getCityName(" CN ", "中国", "广东", "广州", "广州"));
        // Codes HK and TW put the province or the city in front; other codes put the country; an
        // empty code gives the district alone, and an empty district gives "".
        assertEquals("香港 九龙", picker.getCityName("HK", "中国", "香港", "", "九龙"));
        assertEquals("香港岛", picker.getCityName("HK", "中国", "香港", "", "香港岛"));
        assertEquals("台北 信义", picker.getCityName("TW", "中国", "", "台北", "信义"));
        assertEquals("日本 东京", picker.getCityName("JP", "日本", "", "", "东京"));
        assertEquals("东京", picker.getCityName("", "日本", "", "", "东京"));
        assertEquals("", picker.getCityName("CN", "中国", "广东", "广州", ""));
    }

    @Test
    public void theAbroadTabListsCitiesAbroadAndPicksThemWithTheirCountry() {
        SdkTestSupport.inline();
        ActivityController<SearchCityActivity> controller = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class));
        SearchCityActivity picker = controller.get();
        RecyclerView hot = picker.findViewById(R.id.hot_city_recyclerview);

        click(picker.findViewById(R.id.tv_search_hot_out));
        JsonArray abroad = answer("hfsdk/city/hot/out").getAsJsonArray();
        assertEquals(names(abroad), shownNames(hot));
        click(hot.getChildAt(0));
        JsonObject first = abroad.get(0).getAsJsonObject();
        Intent picked = shadowOf(picker).getResultIntent();
        // A city abroad comes back as country, space, name, with its area and id as separate
        // extras.
        assertEquals(first.get("country").getAsString() + " " + first.get("namecn").getAsString(), picked.getStringExtra("result"));
        assertEquals(first.get("area").getAsString(), picked.getStringExtra("area"));
        assertEquals(first.get("id").getAsInt(), picked.getIntExtra("id", 0));

        click(picker.findViewById(R.id.tv_search_hot_in));
        assertEquals(names(answer("hfsdk/city/hot/in")), shownNames(hot));
        click(picker.findViewById(R.id.ll_location_self));
        // Tapping the own-location row finishes with result code 102 instead of RESULT_OK.
        assertEquals(102, shadowOf(picker).getResultCode());
    }

    @Test
    public void thePickersAdSiteShowsOnlyWhenTheCachedConfigOpensIt() {
        SdkTestSupport.inline();
        // Only the cached config decides this slot: closed hides ll_ad_193, open shows it, with
        // the same result in both.
        SharedPrefUtils.setDspInfos(app(), beans("[{siteId:193,open:false,result:[{sourceId:1,codeId:'1'}]}]", AdCloudResponse.DspInfosBean.class));
        SearchCityActivity closed = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class)).get();
        assertEquals(View.GONE, closed.findViewById(R.id.ll_ad_193).getVisibility());

        SharedPrefUtils.setDspInfos(app(), beans("[{siteId:193,open:true,result:[{sourceId:1,codeId:'1'}]}]", AdCloudResponse.DspInfosBean.class));
        SearchCityActivity open = AppTestSupport.launch(SearchCityActivity.class, new Intent(app(), SearchCityActivity.class)).get();
        assertEquals(View.VISIBLE, open.findViewById(R.id.ll_ad_193).getVisibility());
    }

    // ---- helpers ----

    private static List<String> names(JsonElement cities) {
        List<String> out = new ArrayList<>();
        for (JsonElement city : cities.getAsJsonArray()) {
            out.add(city.getAsJsonObject().get("namecn").getAsString());
        }
        return out;
    }

    private static List<String> shownNames(RecyclerView list) {
        // Rows exist only after a layout pass, so texts() would read nothing without it.
        layOut(list);
        return texts(list);
    }

    private static int[] colors(JsonArray hex) {
        // Only the first two colours are parsed, matching the two-colour gradient compared below.
        return new int[]{Color.parseColor(hex.get(0).getAsString()), Color.parseColor(hex.get(1).getAsString())};
    }

    private static int[] gradient(Activity activity) {
        return ((GradientDrawable) activity.getWindow().getDecorView().getBackground()).getColors();
    }

    private static Button findButton(View view) {
        // Depth-first search that returns the first Button in the dialog's view tree, or null when
        // there is none.
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
