package cn.lannenia.wlweather.task;

/**
 * Where an image response came from, as ImageResponse.getSource gives it.
 */
public interface TaskSource {
}
