/*
 * Posts runnables to a handler built on the main looper, either plainly or tagged with a per-id
 * Token. Tokens sit in a map keyed by id and are reference counted: each tagged post raises the
 * count, and release lowers it and removes the map entry at zero. All map access is synchronized
 * on the map.
 */
package cn.lannenia.wlweather.taskexec;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务延迟的抽象的类
 */
public final class DelayedTaskHandler {
    private static final Handler HANDLER = new MainThreadHandler(Looper.getMainLooper());
    private static final Map<String, Token> TOKENS = new HashMap();

    static void release(Token token) {
        synchronized (TOKENS) {
            --token.refCount;
            if (token.refCount == 0) {
                String id = token.id;
                // If a different token now holds this id's slot, it is put back, so only the
                // released token leaves the map.
                Token current = TOKENS.remove(id);
                if (current != token) {
                    TOKENS.put(id, current);
                }
            }

        }
    }

    private static Token nextToken(String id) {
        synchronized (TOKENS) {
            Token token = TOKENS.get(id);
            if (token == null) {
                token = new Token(id);
                TOKENS.put(id, token);
            }

            token.refCount++;
            return token;
        }
    }

    public static void postDelayed(String id, Runnable r, long delayMillis) {
        // An empty id posts with no token and no reference count.
        if ("".equals(id)) {
            HANDLER.postDelayed(r, delayMillis);
        } else {
            // Builds an absolute uptime deadline; for example, a delay of 500 at uptime 10000
            // gives 10500. Posts under one id share one token.
            long when = SystemClock.uptimeMillis() + delayMillis;
            Token token = nextToken(id);
            HANDLER.postAtTime(r, token, when);
        }

    }

    static final class Token {
        final String id;
        int refCount;

        private Token(String taskId) {
            this.refCount = 0;
            this.id = taskId;
        }
    }
}
