/*
 * Tests pass listener() proxies to the code under test, then call await with a method name; await
 * drives Robolectric's main looper until that name appears in seen and returns the arguments of
 * the latest call, since a later call under the same name overwrites the entry.
 */
package com.ads.admob;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ads.admob.bean.Position;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Listeners that record each call by method name with its arguments (and print it, for the
 * example), and a wait that runs the main looper until a call has come.
 */
class Calls {
    final Map<String, Object[]> seen = new ConcurrentHashMap<>();
    private final boolean print;

    Calls(boolean print) {
        this.print = print;
    }

    <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // A method without parameters gets null args, so the empty array keeps the stream
            // working and keeps null out of the map, which ConcurrentHashMap rejects.
            Object[] given = args == null ? new Object[0] : args;
            if (print) {
                System.out.println(type.getSimpleName() + "." + method.getName() + Arrays.stream(given)
                        .map(arg -> arg instanceof Position ? ((Position) arg).sdkName + " " + ((Position) arg).adId : String.valueOf(arg))
                        .collect(Collectors.joining(", ", "(", ")")));
            }
            seen.put(method.getName(), given);
            return null;
        }));
    }

    /** Runs the main looper, 100 ms of its clock at a time, until done. */
    void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds, which is 100 s of looper clock and about 10 s of real sleep; the
        // sleep lets work on other threads progress.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("waited in vain; calls: " + seen.keySet(), done.getAsBoolean());
    }

    Object[] await(String call) throws InterruptedException {
        await(() -> seen.containsKey(call));
        return seen.get(call);
    }
}
