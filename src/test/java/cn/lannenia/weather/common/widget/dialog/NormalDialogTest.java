/*
 * Checks NormalDialog's two buttons without inflating its layout. A hand-built view tree carrying
 * the ids that NormalDialog_ViewBinding binds is attached to the dialog. A click on the left
 * button must then leave the confirm callback unrun, and a click on the right one must run it
 * once.
 */
package cn.lannenia.weather.common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import cn.lannenia.weather.R;

@RunWith(RobolectricTestRunner.class)
public class NormalDialogTest {

    @Test
    public void okRunsTheConfirmCallbackAndCancelDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NormalDialog dialog = new NormalDialog(activity);
        ConstraintLayout root = new ConstraintLayout(activity);
        root.setId(R.id.rl_phone_out_calendar_warn);
        int[] ids = {R.id.title, R.id.content, R.id.tv_cancel_dialog, R.id.tv_ok_dialog};
        for (int i = 0; i < ids.length; i++) {
            // The first two ids get plain TextViews and the two button ids get Buttons.
            TextView view = i < 2 ? new TextView(activity) : new Button(activity);
            view.setId(ids[i]);
            root.addView(view);
        }
        // Attached, so the debounce's re-enable posted by the first click runs when the looper idles.
        activity.setContentView(root);
        // Constructing the binding fills the dialog's view fields, mLeftBtn and mRightBtn among
        // them, from root.
        new NormalDialog_ViewBinding(dialog, root);
        AtomicInteger confirmed = new AtomicInteger();
        dialog.setButtons(confirmed::incrementAndGet);

        dialog.mLeftBtn.performClick();
        // Without this idle, the right-button click would still fall inside the debounce, and the
        // count would stay 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, confirmed.get());
        dialog.mRightBtn.performClick();
        // Re-enables butterknife's shared debounce for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed.get());
    }
}
