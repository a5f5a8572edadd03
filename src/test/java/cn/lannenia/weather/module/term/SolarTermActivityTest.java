/*
 * Drives SolarTermActivity the way its real caller does. open() captures the Intent that
 * SolarTermActivity.start builds and launches the screen with it. waitForTerm then polls until the
 * previous label, the next label and the horizontal list all agree on one term. setUp gives each
 * test a new process, a running server and given consent, and tearDown closes everything, so no
 * screen outlives its test.
 */
package cn.lannenia.weather.module.term;

import static cn.lannenia.weather.AppTestSupport.click;
import static cn.lannenia.weather.AppTestSupport.texts;
import static cn.lannenia.weather.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.lannenia.weather.AppTestSupport;
import cn.lannenia.weather.R;
import cn.lannenia.weather.module.term.ui.SolarTermActivity;

/** The solar-term screen: the year's terms from the server, paged from the asked one, looping. */
@RunWith(RobolectricTestRunner.class)
public class SolarTermActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.newProcess();
        AppTestSupport.startServer();
        AppTestSupport.consentGiven();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeAll();
    }

    /** The screen as the weather page's solar-term row opens it (date yyyyMMdd, term name). */
    private static SolarTermActivity open(String date, String name) {
        // A one-element array, because the anonymous ContextWrapper below can only write into an
        // effectively final local; its startActivity keeps the Intent instead of starting
        // anything.
        Intent[] sent = new Intent[1];
        SolarTermActivity.start(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, date, name);
        // The screen is launched with the captured Intent, so it receives exactly what start() put
        // in it for this date and name.
        return AppTestSupport.launch(SolarTermActivity.class, sent[0]).get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The term names on the shown page(s) of the horizontal list. */
    private static List<String> shown(Activity page) {
        RecyclerView list = page.findViewById(R.id.rv_list);
        return texts(list);
    }

    /**
     * The first argument is only the wait's description, e.g. "雨水 < 惊蛰 > 春分". All three checks
     * must hold at once, since the labels and the list can update apart.
     */
    private static void waitForTerm(Activity page, String previous, String term, String next) {
        waitUntil(previous + " < " + term + " > " + next, () -> text(page, R.id.tv_pre_term).equals(previous)
                && text(page, R.id.tv_next_term).equals(next) && shown(page).contains(term));
    }

    @Test
    public void theAskedTermIsShownBetweenItsNeighboursAndNextMovesOn() {
        SolarTermActivity page = open("20240305", "惊蛰");
        waitForTerm(page, "雨水", "惊蛰", "春分");

        click(page.findViewById(R.id.tv_next_term));
        waitForTerm(page, "惊蛰", "春分", "清明");
        // Two taps back from 春分 move two terms, to 雨水, whose neighbours are 立春 and 惊蛰.
        click(page.findViewById(R.id.tv_pre_term));
        click(page.findViewById(R.id.tv_pre_term));
        waitForTerm(page, "立春", "雨水", "惊蛰");
    }

    @Test
    public void theTermsLoopFromTheFirstToTheLastAndTheListOfAllJumpsToAPickedOne() {
        SolarTermActivity page = open("20240106", "小寒");
        // 冬至 as 小寒's previous term shows the order looping round rather than stopping at an end.
        waitForTerm(page, "冬至", "小寒", "大寒");

        click(page.findViewById(R.id.tv_all_term));
        Dialog dialog = AppTestSupport.shownDialogs(page).get(0);
        RecyclerView cells = dialog.findViewById(R.id.rv_date);
        assertEquals(24, cells.getAdapter().getItemCount());
        // getChildCount counts only laid-out rows, so this wait makes sure all 24 cells exist
        // before getChildAt(23) picks the last one.
        waitUntil("cells laid out", () -> cells.getChildCount() == 24);
        // Cell 23 is the last of the 24. Picking it closes the dialog at once and jumps to 冬至,
        // whose next term 小寒 shows the wrap again.
        click(cells.getChildAt(23));
        assertFalse(dialog.isShowing());
        waitForTerm(page, "大雪", "冬至", "小寒");
    }
}
