/*
 * Connects a suggestion row's icon and title views to the holder's fields and clears them on
 * unbind, which may happen only once.
 */
package cn.lannenia.weather.module.weather.component.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lannenia.weather.R;

public class WeatherSuggestAdapter$SuggestHolder_ViewBinding implements Unbinder {
  private WeatherSuggestAdapter.SuggestHolder target;

  @UiThread
  public WeatherSuggestAdapter$SuggestHolder_ViewBinding(WeatherSuggestAdapter.SuggestHolder target,
      View source) {
    this.target = target;

    // Required lookup: a missing id or a view of the wrong type fails here with the field name in
    // the message.
    target.mSuggestImg = Utils.findRequiredViewAsType(source, R.id.item_weather_suggest_img, "field 'mSuggestImg'", ImageView.class);
    target.mSuggestTxt = Utils.findRequiredViewAsType(source, R.id.item_weather_suggest_txt, "field 'mSuggestTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSuggestAdapter.SuggestHolder target = this.target;
    // A repeat unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestImg = null;
    target.mSuggestTxt = null;
  }
}
