/*
 * RxJava Observable of a TextView's text. Each subscription creates its own TextWatcher, emits the
 * current text at once and then every change, and removes the watcher when it is disposed.
 */
package cn.lannenia.weather.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class TextViewTextObservable extends Observable<CharSequence> {

    private final TextView mTextView;

    public TextViewTextObservable(TextView view) {
        mTextView = view;
    }

    @Override
    protected void subscribeActual(Observer<? super CharSequence> observer) {
        TextChangeListener listener = new TextChangeListener(mTextView, observer);
        // onSubscribe is delivered before any onNext, as the Observer contract requires, and
        // before the watcher is attached.
        observer.onSubscribe(listener);
        mTextView.addTextChangedListener(listener);
        // The current text is emitted at subscribe time, so subscribers get a value without
        // waiting for an edit.
        observer.onNext(mTextView.getText());
    }

    /**
     * MainThreadDisposable makes sure onDispose runs on the main thread, where removing a
     * TextWatcher from the view belongs.
     */
    static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {

        private final TextView view;
        private final Observer<? super CharSequence> observer;

        TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changes that arrive after dispose are dropped. The value emitted is the CharSequence
            // the TextView hands to the watcher.
            if (!isDisposed()) {
                observer.onNext(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
