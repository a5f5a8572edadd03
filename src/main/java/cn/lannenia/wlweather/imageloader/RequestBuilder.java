/*
 * Fluent set of request options in which each setter returns the builder for chaining. load with a
 * callback, or into with an ImageView, starts the request and returns a RequestMarker.
 */
package cn.lannenia.wlweather.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 需要提供的属性和功能
 */
public interface RequestBuilder {

    // 加载过程
    RequestBuilder listener(StepListener listener);

    // 是否使用缓存
    RequestBuilder useCache(boolean enable);

    // 目标结果的宽高
    RequestBuilder width(int width);

    RequestBuilder height(int height);

    // 返回的结果类型
    RequestBuilder resultType(ResultType resultType);

    // Bitmap 格式
    RequestBuilder config(Bitmap.Config config);

    // 自定义缓存key
    RequestBuilder key(String key);

    // ScaleType
    RequestBuilder scaleType(ImageView.ScaleType type);

    //加载Request
    RequestMarker load(RequestCallback callback);

    //运行加载请求
    RequestMarker into(ImageView view);
}
