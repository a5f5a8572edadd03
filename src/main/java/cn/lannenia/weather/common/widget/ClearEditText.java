/*
 * An EditText that watches its own text. The constructor registers the view as its own
 * TextWatcher. afterTextChanged shows or hides the clear drawable in the right-hand slot and
 * reports the text to the listener. A tap on that drawable empties the field, which runs through
 * the same path.
 */
package cn.lannenia.weather.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.lannenia.weather.R;

/**
 * An EditText with a clear button at its end while it holds text. Every change of the text is
 * handed to the OnTextChangeListener.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    private Drawable clearDrawable;
    private OnTextChangeListener textChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        if (clearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set once here to
            // its intrinsic size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        addTextChangedListener(this);
        // Text given in the layout is set by the super constructor before the watcher is added, so
        // the button is matched to that text here.
        updateClearButton();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    private void updateClearButton() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the other three compound drawables and swaps only the right one: the clear icon
        // while there is text, none when empty.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 600, right padding 20 and a 48 px icon make any release at x of 532 or
        // more a clear tap. Consuming the event keeps that tap from moving the cursor.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Goes through afterTextChanged, which hides the button and reports "" to the
            // listener.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for typed and programmatic changes alike.
        updateClearButton();
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(s.toString());
        }
    }
}
